package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import dorvovia.app1111.view.newResume.ResumeDetailFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;
import stubs.server.Members;

/** H: the resume tab, one resume's page and its sections. */
public class ResumeTest extends AppTest {

    /** The resume tab as the bottom bar opens it, with the member's resumes listed. */
    private static RecyclerView resumeTab(MainActivity main) {
        main.getTabResumeLayout().performClick();
        ResumeMainFragment tab = awaitPage(main, ResumeMainFragment.class);
        RecyclerView list = (RecyclerView) view(tab.getView(), R.id.resume_main_list);
        await("resume list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle(1000);
        return list;
    }

    /**
     * H1, H3: the resume tab lists the member's resume; a tap opens its page, where a "sync to all
     * resumes" button shows only on cards that give it an action; renaming ignores an empty name and
     * stores a new one; deleting asks first, then removes it on the server.
     */
    @Test
    public void listsOpensRenamesAndDeletesAResume() {
        String id = Members.create(server, "resume-list@example.com");
        MainActivity main = openMainLoggedIn(id);
        settle(3000); // the home page's own loading after login ends first
        RecyclerView list = resumeTab(main);
        assertEquals("我的履歷", ((TextView) view(list.getChildAt(0), R.id.title_companyname)).getText().toString());
        list.getChildAt(0).performClick();
        settle(3000);
        ResumeDetailFragment detail = awaitPage(main, ResumeDetailFragment.class);
        View root = detail.getView();
        assertEquals("我的履歷", ((TextView) view(root, R.id.resume_name)).getText().toString());
        String sync = t(R.string.resume_synchronizeUpdatesToAllResumes);
        assertEquals(null, findText(view(root, R.id.basic_info_view), sync));
        assertEquals(null, findText(view(root, R.id.job_condition_view), sync));
        assertTrue(findText(view(root, R.id.education_info_view), sync).hasOnClickListeners());

        click(root, R.id.resume_name_edit_icon);
        View box = dialog().getWindow().getDecorView();
        type(box, R.id.dialog_editText, "");
        click(box, R.id.dialog_enter);
        settle(300);
        assertEquals(List.of("我的履歷"), Members.resumeNames(server, id));

        click(root, R.id.resume_name_edit_icon);
        box = dialog().getWindow().getDecorView();
        type(box, R.id.dialog_editText, "設計職履歷");
        click(box, R.id.dialog_enter);
        awaitText(main, "履歷名稱已更新");
        assertEquals(List.of("設計職履歷"), Members.resumeNames(server, id));
        assertEquals("設計職履歷", ((TextView) view(root, R.id.resume_name)).getText().toString());

        click(root, R.id.delete_button);
        awaitText(main, t(R.string.resume_areYouSureDeleteResume));
        click(dialog().getWindow().getDecorView(), R.id.dialog_enter);
        awaitText(main, "已刪除履歷");
        assertTrue(Members.resumeNames(server, id).isEmpty());
    }
}
