package dorvovia.app1111;

import org.junit.Test;

import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.home.HomeFragment;

/** C1-C11: the home and what it opens. */
public class HomeTest extends AppTest {

    /** C2: the dashboard edit icon asks a logged-out user to log in, and opens the editor when logged in. */
    @Test
    public void editsDashboardShortcutsOnlyWhenLoggedIn() {
        MainActivity main = openMain();
        HomeFragment home = awaitPage(main, HomeFragment.class);
        click(home.getView(), R.id.edit_icon);
        awaitPage(main, LoginFragment.class);

        login(main, DEMO_ID, DEMO_PASSWORD);
        HomeFragment again = awaitPage(main, HomeFragment.class);
        click(again.getView(), R.id.edit_icon);
        await("shortcut editor", () -> again.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("HomeNoticeEditBottomSheetDialog")));
    }
}
