package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import dorvovia.app1111.holder.ResumeDataHolder;
import dorvovia.app1111.view.newResume.ResumeDetailFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeAudioRecordUtil;
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeIntroFragment;
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeResultFragment;
import stubs.server.Members;

/**
 * H13: a resume made from a recording. The microphone is Robolectric's AudioRecord, fed by the
 * test at the device's pace (16 kHz, 16-bit); the animation clips the page waits for are finished
 * as the player would.
 */
public class VoiceResumeTest extends AppTest {

    @After
    public void unplugMicrophone() {
        ShadowAudioRecord.clearSource();
        // the next test is a fresh process: no recording left over
        VoiceResumeAudioRecordUtil.getINSTANCE().release(RuntimeEnvironment.getApplication());
    }

    /** The microphone hears a 440 Hz tone of that amplitude (0: silence), in real time. */
    private static void microphone(int amplitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short s = (short) (amplitude * Math.sin(2 * Math.PI * 440 * sample++ / 16000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
    }

    /** The member's resume already holds education and job conditions (to carry over). */
    private static String memberWithResume(String id) {
        Members.create(server, id);
        JsonObject school = new JsonObject();
        school.addProperty("education", 3);
        school.addProperty("educationN", "大學");
        school.addProperty("school", "青山大學");
        school.addProperty("majorDes", "企業管理");
        JsonArray schools = new JsonArray();
        schools.add(school);
        JsonObject education = new JsonObject();
        education.add("detailEducation", schools);
        Members.setResumeSection(server, id, "restep2", education);
        JsonObject conditions = new JsonObject();
        conditions.addProperty("dutyN", "行政助理");
        conditions.addProperty("cityN", "台北市中正區");
        Members.setResumeSection(server, id, "restep3", conditions);
        return id;
    }

    /** Logged in, with the conditions the home page loads for this member (a fresh process has none). */
    private static MainActivity loggedIn(String id) {
        try {
            java.lang.reflect.Field data = ResumeDataHolder.class.getDeclaredField("data");
            data.setAccessible(true);
            data.set(ResumeDataHolder.getINSTANCE(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity main = openMainLoggedIn(id);
        await("the member's conditions", () -> ResumeDataHolder.getINSTANCE().getSearchConditionData() != null);
        return main;
    }

    /** Resume tab → "add resume" → voice; records about a second; "generate resume" opens the result page. */
    private static VoiceResumeResultFragment recordAnswers(MainActivity main) {
        main.getTabResumeLayout().performClick();
        ResumeMainFragment tab = awaitPage(main, ResumeMainFragment.class);
        click(tab.getView(), R.id.resume_main_add);
        awaitText(main, t(R.string.resume_addMethodVoice));
        clickText(main, t(R.string.resume_addMethodVoice));
        VoiceResumeIntroFragment intro = awaitPage(main, VoiceResumeIntroFragment.class);
        TextView generate = generateButton(intro);
        assertFalse(generate.isEnabled());
        clickText(main, t(R.string.resume_startRecord));
        assertTrue(shows(main, t(R.string.resume_stopRecord)));
        settle(700);
        clickText(main, t(R.string.resume_stopRecord));
        assertTrue(generate.isEnabled());
        generate.performClick();
        VoiceResumeResultFragment result = awaitPage(main, VoiceResumeResultFragment.class);
        passTime();
        return result;
    }

    /** The intro's "generate resume" button (the intro text above it mentions generating a resume too). */
    private static TextView generateButton(VoiceResumeIntroFragment intro) {
        android.view.ViewGroup form = (android.view.ViewGroup) view(intro.getView(), R.id.form_layout);
        for (int i = form.getChildCount() - 1; i >= 0; i--) {
            View v = form.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(t(R.string.resume_aiVoiceImportGenerateResume))) return (TextView) v;
        }
        throw new AssertionError("no generate button");
    }

    /** Time passes (animations, the page's pauses, the double-tap guard). */
    private static void passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    private static String startButtonText(VoiceResumeResultFragment result) {
        return ((TextView) view(result.getView(), R.id.tv_start_btn_text)).getText().toString();
    }

    private static void pressStart(VoiceResumeResultFragment result) {
        passTime();
        click(result.getView(), R.id.clStartButton);
    }

    /** The clip playing on the result page reaches its end. */
    private static void clipEnds(VoiceResumeResultFragment result) {
        View clip = view(result.getView(), R.id.video_anim);
        shadowOf((android.widget.VideoView) clip).getOnCompletionListener().onCompletion(null);
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> recordsOf(String id) {
        String talentNo = field(storedMember(id), "talentNo");
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject rec : ((Map<String, JsonObject>) field(server.store(), "voiceRecords")).values()) {
                if (rec.has("talentNo") && rec.get("talentNo").getAsString().equals(talentNo)) out.add(rec.deepCopy());
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static JsonObject lastResumeSections(String id) {
        synchronized (server.store()) {
            Object last = null;
            for (Object r : ((Map<String, Object>) field(storedMember(id), "resumes")).values()) last = r;
            return ((JsonObject) field(last, "sections")).deepCopy();
        }
    }

    /**
     * H13: the recording is uploaded as one WAV, the record made with the education and conditions
     * kept; once processed, a resume is made from it; "create autobiography" writes one from the
     * resume; "view resume" opens the new resume's page with the "resume generated" notice.
     */
    @Test
    public void createsAResumeFromARecording() {
        String id = memberWithResume("voice-resume@example.com");
        microphone(8000);
        MainActivity main = loggedIn(id);
        VoiceResumeResultFragment result = recordAnswers(main);
        assertEquals(t(R.string.resume_aiVoiceImportGenerateResume), startButtonText(result));

        pressStart(result);
        clipEnds(result);
        await("the resume made", () -> startButtonText(result).equals(t(R.string.resume_aiVoiceImportCreateAutobiography)));
        assertEquals(Arrays.asList("我的履歷", "語音履歷"), Members.resumeNames(server, id));
        List<JsonObject> records = recordsOf(id);
        assertEquals(1, records.size());
        assertTrue(records.get(0).get("speech").getAsBoolean());
        assertTrue(records.get(0).get("size").getAsInt() > 44 + 16000);
        assertTrue(records.get(0).get("finished").getAsBoolean());
        JsonObject sections = lastResumeSections(id);
        assertEquals(Members.resumeSection(server, id, "restep2"), sections.get("restep2"));
        assertEquals(Members.resumeSection(server, id, "restep3"), sections.get("restep3"));

        pressStart(result);
        clipEnds(result);
        await("the autobiography", () -> startButtonText(result).equals(t(R.string.resume_aiVoiceImportWatchResume)));
        String autobiography = lastResumeSections(id).getAsJsonObject("restep6").get("autobiography").getAsString();
        assertTrue(autobiography, autobiography.contains("林小華") && autobiography.contains("青山大學"));

        pressStart(result);
        awaitPage(main, ResumeDetailFragment.class);
        awaitText(main, t(R.string.resume_resumeGenerated));
        awaitText(main, "語音履歷");
    }

    /**
     * H13 errors: a recording of silence fails to process: the record is reported finished, the page
     * shows the build-failed tips and no resume is made; "retry" checks the month's count and returns
     * to recording. With an earlier record left unfinished, no new record is made: the tips say to
     * continue that one, and the button returns to the resume list.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aSilentOrUnfinishedRecordFailsToBuild() {
        String id = memberWithResume("voice-silent@example.com");
        microphone(0);
        MainActivity main = loggedIn(id);
        VoiceResumeResultFragment result = recordAnswers(main);
        pressStart(result);
        clipEnds(result);
        TextView hint = (TextView) view(result.getView(), R.id.tv_hint_btn_text);
        await("the build failed", () -> hint.getText().toString().equals(t(R.string.resume_aiVoiceImportFailNoCount)));
        assertEquals(t(R.string.resume_aiVoiceImportFailRetry), startButtonText(result));
        assertEquals(Arrays.asList("我的履歷"), Members.resumeNames(server, id));
        List<JsonObject> records = recordsOf(id);
        assertEquals(1, records.size());
        assertFalse(records.get(0).get("speech").getAsBoolean());
        assertTrue(records.get(0).get("finished").getAsBoolean());
        assertEquals("未偵測到語音", records.get(0).get("message").getAsString());
        pressStart(result);
        awaitPage(main, VoiceResumeIntroFragment.class);

        // a record the app never finished (it closed while the record was processed)
        synchronized (server.store()) {
            JsonObject open = records.get(0).deepCopy();
            open.addProperty("finished", false);
            ((Map<String, JsonObject>) field(server.store(), "voiceRecords")).put("left-open", open);
        }
        microphone(8000);
        VoiceResumeResultFragment again = recordAnswersOnIntro(main);
        pressStart(again);
        clipEnds(again);
        TextView hint2 = (TextView) view(again.getView(), R.id.tv_hint_btn_text);
        await("the build failed", () -> hint2.getText().toString().equals(t(R.string.resume_aiVoiceImportFailInfo)));
        assertEquals(2, recordsOf(id).size());
        assertEquals(Arrays.asList("我的履歷"), Members.resumeNames(server, id));
        pressStart(again);
        awaitPage(main, ResumeMainFragment.class);
    }

    /** On the intro page again: records about a second and generates. */
    private static VoiceResumeResultFragment recordAnswersOnIntro(MainActivity main) {
        VoiceResumeIntroFragment intro = awaitPage(main, VoiceResumeIntroFragment.class);
        passTime();
        clickText(main, t(R.string.resume_startRecord));
        settle(700);
        clickText(main, t(R.string.resume_stopRecord));
        generateButton(intro).performClick();
        VoiceResumeResultFragment result = awaitPage(main, VoiceResumeResultFragment.class);
        passTime();
        return result;
    }
}
