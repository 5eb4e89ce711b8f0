package dorvovia.app1111;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;

import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView;
import dorvovia.app1111.view.NoticeMessage.IM.AIAssistantChatFragment;

/** N1: chatting with the AI assistant from the home bubble, over the local server's WebSocket. */
public class AIAssistantTest extends AppTest {

    /** Taps the assistant bubble the way a finger does (down, up without moving). */
    private static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(200);
    }

    private static boolean asked(String message) {
        for (JsonObject e : server.store().logs("ai-assistant")) {
            if (e.get("event").getAsString().equals("message") && e.get("message").getAsString().contains(message)) return true;
        }
        return false;
    }

    /**
     * N1: the home bubble opens the chat; a question goes over the WebSocket, shows as the user's
     * bubble, and the assistant's streamed answer (jobs for the question) shows below it.
     */
    @Test
    public void asksTheAssistantForJobs() {
        MainActivity main = openMain();
        AIAssistantAndMessageView[] bubble = new AIAssistantAndMessageView[1];
        await("assistant bubble on home", () -> {
            bubble[0] = firstOf(main.getWindow().getDecorView(), AIAssistantAndMessageView.class);
            return bubble[0] != null && bubble[0].isShown();
        });
        tap(((ViewGroup) bubble[0]).getChildAt(0));
        AIAssistantChatFragment chat = awaitPage(main, AIAssistantChatFragment.class);

        String question = "我想找台北市的全職工作";
        type(chat.getView(), R.id.edMessage, question);
        click(chat.getView(), R.id.imgSend);
        await("question on the server", () -> asked(question));
        awaitText(main, question);
        // the chat page polls the assistant's messages on a timer: let the clock run while waiting
        await("the assistant's answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(main, "想縮小範圍的話");
        });
        assertTrue(shows(main, "全職"));
    }
}
