package dorvovia.app1111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;

import java.util.Collection;
import java.util.Map;

import org.junit.Test;

import dorvovia.app1111.view.Collection.MyCollectMoveFragment;
import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.Collection.MyCompanyCollectFragment;
import dorvovia.app1111.view.Collection.MyCompanyCollectListFragment;
import stubs.server.Members;

/** G5, G6: company folders, saved companies and moving them between folders. */
public class CollectMoreTest extends AppTest {

    private static final String COMPANY = "71003";
    private static final String COMPANY_NAME = "北辰電子股份有限公司";
    private static final int FOLDER = 880001;

    /**
     * G5: the favourites' company tab counts the uncategorised company and lists the folder; in the
     * uncategorised list the new-job switch is stored off, and un-saving asks first, then the server
     * drops the company.
     */
    @Test
    public void managesSavedCompanies() {
        String id = member("g5@example.com");
        MainActivity main = openMainLoggedIn(id);
        MyCompanyCollectListFragment list = uncategorised(main);
        TextView name = awaitIn(list.getView(), COMPANY_NAME);
        View row = rowOf(name);

        SwitchCompat notify = firstOf(row, SwitchCompat.class);
        assertTrue(notify.isChecked());
        notify.performClick();
        await("new-job notice off", () -> !this.<Collection<String>>field(storedMember(id), "corpSubscribe").contains(COMPANY));

        View heart = ((android.view.ViewGroup) row).getChildAt(((android.view.ViewGroup) row).getChildCount() - 1);
        heart.performClick();
        settle(100);
        awaitText(main, t(R.string.favorite_confirmCancelThisCompany));
        dialog(CustomAlertDialogNew.class).findViewById(R.id.dialog_enter).performClick();
        await("company dropped", () -> !Members.collectedCompanies(server, id).contains(COMPANY));
        settle(300);
    }

    /**
     * G6: in edit mode a selected company moves to the chosen folder; the server stores it there, and
     * the uncategorised list no longer holds it.
     */
    @Test
    public void movesACompanyToAFolder() {
        String id = member("g6@example.com");
        MainActivity main = openMainLoggedIn(id);
        MyCompanyCollectListFragment list = uncategorised(main);
        TextView name = awaitIn(list.getView(), COMPANY_NAME);
        assertEquals(main.getString(R.string.edit), ((TextView) view(list.getView(), R.id.nav_txt_edit)).getText().toString());
        click(list.getView(), R.id.nav_txt_edit);
        rowOf(name).performClick();
        settle(100);
        click(list.getView(), R.id.layout_move);
        MyCollectMoveFragment move = awaitPage(main, MyCollectMoveFragment.class);
        TextView folder = awaitIn(move.getView(), "科技 (0)");
        rowOf(folder).performClick();
        await("moved on the server", () -> Integer.valueOf(FOLDER).equals(this.<Map<String, Integer>>field(storedMember(id), "corpFolder").get(COMPANY)));
        awaitText(main, "已將1筆收藏移動至所選分類");
        // the move page hands back to the list once the folders are reloaded
        awaitPage(main, MyCompanyCollectListFragment.class);
        settle(300);

        // the folder lists it, the uncategorised folder (0) no longer does
        awaitIn(folder(main, FOLDER, "科技").getView(), COMPANY_NAME);
        MyCompanyCollectListFragment none = folder(main, 0, main.getString(R.string.no_categorized));
        settle(1000);
        assertTrue(findText(none.getView(), COMPANY_NAME) == null);
    }

    /** A company folder's list, opened as the favourites page opens it. */
    private static MyCompanyCollectListFragment folder(MainActivity main, int id, String name) {
        MyCompanyCollectListFragment list = new MyCompanyCollectListFragment();
        list.setData(id, name);
        open(main, list);
        await("the folder's list", () -> page(main) == list && list.getView() != null);
        return list;
    }

    /**
     * G5: a company folder's name must not repeat one the member has (the server's message shows)
     * and is cut to eight characters; the new folder is stored and listed.
     */
    @Test
    public void folderNamesAreUniqueAndShort() {
        String id = member("g5b@example.com");
        MainActivity main = openMainLoggedIn(id);
        MyCompanyCollectFragment companies = companies(main);
        addFolder(companies, "科技");
        awaitText(main, "資料夾名稱重複");
        addFolder(companies, "半導體設備製造公司集團");
        await("folder stored", () -> this.<Map<Integer, JsonObject>>field(storedMember(id), "folders").values().stream()
                .anyMatch(f -> f.get("folderName").getAsString().equals("半導體設備製造公")));
        awaitIn(companies.getView(), "半導體設備製造公(0)");
    }

    // ========== helpers ==========

    /** Types a name into the add-folder dialog the page opens and confirms it. */
    private static void addFolder(MyCompanyCollectFragment companies, String name) {
        click(companies.getView(), R.id.layout_add_new_condition_none);
        Fragment[] input = new Fragment[1];
        await("folder name dialog", () -> {
            for (Fragment f : companies.getChildFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) input[0] = f;
            }
            return input[0] != null;
        });
        ((android.widget.EditText) view(input[0].getView(), R.id.input_edit_text)).setText(name);
        click(input[0].getView(), R.id.input_positive_button);
    }

    /** A member with one saved company (uncategorised, new-job notices on) and an empty company folder "科技". */
    private String member(String userId) {
        String id = Members.create(server, userId);
        Object m = storedMember(id);
        synchronized (server.store()) {
            this.<Map<String, String>>field(m, "corpCollect").put(COMPANY, "2026-12-01 10:00:00");
            this.<Map<String, Integer>>field(m, "corpFolder").put(COMPANY, -1);
            this.<Collection<String>>field(m, "corpSubscribe").add(COMPANY);
            JsonObject f = new JsonObject();
            f.addProperty("folderID", FOLDER);
            f.addProperty("folderName", "科技");
            f.addProperty("isJob", false);
            this.<Map<Integer, JsonObject>>field(m, "folders").put(FOLDER, f);
        }
        return id;
    }

    /** The favourites page on its company tab, then its uncategorised list. */
    private static MyCompanyCollectListFragment uncategorised(MainActivity main) {
        MyCompanyCollectFragment companies = companies(main);
        click(companies.getView(), R.id.layout_no_categorized);
        return awaitPage(main, MyCompanyCollectListFragment.class);
    }

    /** The favourites page on its company tab, once it lists the folders. */
    private static MyCompanyCollectFragment companies(MainActivity main) {
        MyCollectionFragment favourites = new MyCollectionFragment();
        favourites.setData(false);
        open(main, favourites);
        MyCompanyCollectFragment companies = child(main, MyCompanyCollectFragment.class);
        awaitIn(companies.getView(), "未分類(1)");
        awaitIn(companies.getView(), "科技(0)");
        return companies;
    }

    /** The list row (or folder row) holding v: the nearest clickable ancestor. */
    private static View rowOf(View v) {
        v = (View) v.getParent();
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

}
