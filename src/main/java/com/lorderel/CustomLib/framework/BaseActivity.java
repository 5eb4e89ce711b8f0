/*
 * Base activity that gives every screen one shared shell: onCreate inflates a drawer layout
 * holding a Toolbar or custom title bar, a fragment container, progress views and guide views, and
 * caches them in fields. Subclasses call init to place the first fragment and pick the title bar
 * mode; the isOriActionBar flag set there steers the title, menu and drawer-icon methods. Fragment
 * navigation records its target in the static pageFragment and sets bFragmentAdd or
 * isReusmeFragment, so that onBackStackChanged can call onResume on the fragment that becomes
 * visible again. Window insets are cached as a tag on baseLayout by a listener registered once.
 * getInsets and updateStatusBarPadding read that cache or post a retry. One AlertDialog field is
 * rebuilt on each showDialog call.
 */
package com.lorderel.CustomLib.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorderel.CustomLib.R;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.CustomLib.view.Layout.SoftKeyboardDrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.function.Consumer;

/**
 * 基礎的activity架構.
 */
public class BaseActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
	/**
	 * Uses the runtime class name, so log lines from a subclass carry the subclass name.
	 */
	private String TAG = BaseActivity.this.getClass().getName();
	private FragmentManager mFragmentManager;
	private Menu mMenu;
	/**
	 * Static, so it is shared by every instance of this class and its subclasses. It holds the
	 * fragment most recently navigated to, and onBackStackChanged skips calling onResume on that
	 * fragment.
	 */
	public static BaseFragment pageFragment;

	/**
	 * 標準的titlebar.
	 */
	private Toolbar toolbar;

	/**
	 * 客制的titlebar,會放在主畫面上方的容器.
	 */
	private RelativeLayout baseLayout, baseActionBar, layout_2;

//	私有化
	private AlertDialog mAlertDlg;
	/**
	 * Kept for reuse. showDialog creates a fresh dialog from it on every call, so options set on
	 * an older dialog do not carry over.
	 */
	private AlertDialog.Builder mAlertDlgBuilder;

	/**
	 * 放fragment用的layout.
	 */
	private FrameLayout baseFragment;
	private RelativeLayout guideLayout;
	private Button guideButton;
	private NavigationView NavView;
	/**
	 * activity的下載進度條.
	 */
	public RelativeLayout mProgressLayout;
	/**
	 * Consulted by onBackPressed. When it returns true the default back handling runs; when it
	 * returns false the back press is consumed.
	 */
	private ActivityListener.onBackPressedListener mBackListener;
	private ProgressBar mProgressBar;

	/**
	 * 標題是否為系統原生的標題列.
	 */
	private boolean isOriActionBar;

	/**
	 * 是否要把statusbar改為透明模式.
	 */
	private boolean bStatusBarTransParent = false;

	/**
	 * dialog的button正負顏色.
	 */
	private Integer positivecolor = null, negativecolor = null;

	/**
	 * True only while getInsets waits for a posted insets lookup. It is reset whether or not that
	 * lookup finds insets.
	 */
	private boolean isRequestingInsets = false;
	/**
	 * 設定相簿所取的圖片.
	 */
	public void openPhotoSelectionPageHandle() {
	};

	public void takePhotoHandle(){

	}
	/**
	 * 刪除fragment子類別會複寫.
	 */
	public void deletePhotoHandle() {
	};

	/**
	 * The implementation is to handle when soft keyboard shown, overwrite
	 * function.
	 */
	public void onSoftKeyboardShow() {
	}

	/**
	 * The implementation is to handle when soft keyboard hide, overwrite
	 * function.
	 */
	public void onSoftKeyboardHide() {
	}

	/**
	 * True when the last gotoFragment or setFragmentAdd used add. It enables the resume check in
	 * onBackStackChanged and stays set until one of those calls changes it.
	 */
	private boolean bFragmentAdd = false;


	/**
	 * Set by goBackLayer and goBackStack to ask that the uncovered fragment be resumed on the next
	 * back stack change. onBackStackChanged clears it after calling onResume.
	 */
	private boolean isReusmeFragment = false;

	/**
	 * 下拉selector.
	 */
	public SoftKeyboardDrawerLayout mDrawerLayout;

	/**
	 * 上方開關顯示,控制下拉選單開關.
	 */
	private ActionBarDrawerToggle mActionBarDrawerToggle;

	/**
	 * 自訂progress loading view.
	 */
	private RelativeLayout mCustomProgressView = null;

	/**
	 * Looks up the platform dimension named status_bar_height. If the resource is not found,
	 * getIdentifier returns 0 and the height stays 0.
	 */
	@SuppressLint("InternalInsetResource")
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Stores the latest insets on baseLayout under the insets_data tag. It returns them unconsumed
	 * so child views still receive them. The insets_listener marker tag makes a second call return
	 * early.
	 */
	private void setupWindowInsetsListener() {
		if (baseLayout.getTag(R.id.insets_listener) != null) return;
		ViewCompat.setOnApplyWindowInsetsListener(baseLayout, new OnApplyWindowInsetsListener() {
			@NonNull
			@Override
			public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
				baseLayout.setTag(R.id.insets_data, insets);
				return insets;
			}
		});
		// 避免重複註冊監聽器
		baseLayout.setTag(R.id.insets_listener, true);
	}

	public void addNavigitionHeader(View viewHeader) {
		if (null != NavView) {
			NavView.addHeaderView(viewHeader);
		}
	}
	/**
	 * When the transparent status bar flag is on, the toolbar grows by the status bar height and
	 * is padded down by the same amount, so its content sits below the status bar. Example: a 56px
	 * toolbar with a 24px status bar becomes 80px tall with 24px top padding.
	 */
	public void adjustStatus() {
		if (bStatusBarTransParent) {
			ViewGroup.LayoutParams nRP = toolbar.getLayoutParams();
			nRP.height += getStatusBarHeight();
			toolbar.setLayoutParams(nRP);
			toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
		}
	}
	/**
	 * Any exception is printed and swallowed, for example when the progress container is absent
	 * from the layout.
	 */
	public void cleanCustomProgressView() {
		try { mCustomProgressView.removeAllViews(); } catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * 清除工具列的menu.
	 */
	public boolean cleanMenu() {
		// 客製化title bar直接false
		if (!isOriActionBar) { return false; }

		// In custom title bar mode the method has already returned false, so only the Toolbar menu
		// is cleared here.
		Menu menu = ((Toolbar) findViewById(R.id.toolbar)).getMenu();
		if (menu != null) {
			menu.clear();
		}
		return true;
	}

	/**
	 * 關閉上層所有的fragment.
	 */
	public void clearBackstack() {
		if (mFragmentManager == null) {
			return;
		}
		// Popping the bottom entry inclusively removes it and every entry above it in a single
		// call. Example: with 3 entries, popping entry 0 leaves 0.
		if (mFragmentManager.getBackStackEntryCount() <= 0) { return; }
		FragmentManager.BackStackEntry fg = mFragmentManager.getBackStackEntryAt(0);
		mFragmentManager.popBackStack(fg.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// Runs the queued pop right away, so the back stack is already empty when this method
		// returns.
		mFragmentManager.executePendingTransactions();
	}

	/**
	 * 清除所有的fragment.
	 */
	public void clearFragmentBackStack() {
		if (mFragmentManager == null) {
			return;
		}

		// popBackStack only queues each pop, so all count entries stay readable by index during
		// the loop. Because each pop is inclusive, the pop queued for index 0 already covers the
		// whole stack.
		int count = mFragmentManager.getBackStackEntryCount();
		for (int i = 0; i < count; ++i) {
			FragmentManager.BackStackEntry backStackEntry = mFragmentManager.getBackStackEntryAt(i);
			if (backStackEntry != null) {
				int id = backStackEntry.getId();
				mFragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}

	/**
	 * 關閉dialog.
	 */
	public void closeDialog() {
		// mAlertDlg is created in onCreate, so it is non-null after onCreate has run.
		mAlertDlg.dismiss();
	}

	/**
	 * 關閉drawer.
	 */
	public void closeDrawer() {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawers();
		}
	}

	public RelativeLayout getBaseActionBar() {
		return this.baseActionBar;
	}

	public FrameLayout getBaseFragment() {
		return this.baseFragment;
	}

	public RelativeLayout getBaseLayout() {
		return this.baseLayout;
	}

	public Button getGuideButton() {
		return guideButton;
	}

	public RelativeLayout getGuideLayout() {
		return guideLayout;
	}

	/**
	 * If insets are already cached, the callback runs synchronously. Otherwise the root insets are
	 * read after the view's next pass and cached. The callback runs only if those insets are
	 * non-null; if they are null it is never called.
	 */
	public void getInsets(@NonNull Consumer<WindowInsetsCompat> callback) {
		WindowInsetsCompat currentInsets = (WindowInsetsCompat) baseLayout.getTag(R.id.insets_data);
		if (currentInsets != null) {
			callback.accept(currentInsets);
		}else {
			isRequestingInsets = true;
			baseLayout.post(() -> {
					WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(baseLayout);
					if (insets != null) {
						baseLayout.setTag(R.id.insets_data, insets);
						isRequestingInsets = false;
						callback.accept(insets);  // 回調給需要的功能
					} else {
						isRequestingInsets = false;
					}
			});
		}
	}
	/**
	 * Builds a Snackbar with a dark gray background and 16sp text. With checkNav set, the bottom
	 * padding of outMostView is set to the snackbar's height while it shows. On dismiss all four
	 * paddings are set to 0, which replaces any padding the view had before.
	 */
	public Snackbar getSnackbar(@NonNull Context mContext, @NonNull View outMostView, @StringRes int snackbarMsg, int nDuration, boolean checkNav) {

		Snackbar snackbar = Snackbar.make(outMostView, snackbarMsg, nDuration);
		final View snackBarView = snackbar.getView();

		int color = ContextCompat.getColor(mContext, R.color.bg_dark_gray_t);
		snackBarView.setBackgroundColor(color);

		// Relies on the Material library's own id for the snackbar message TextView.
		TextView textView = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		if (checkNav) {
			snackbar.addCallback(new Snackbar.Callback() {
				@Override
				public void onDismissed(final Snackbar snackbar, final int event) {
					outMostView.setPadding(0, 0, 0, 0);
					super.onDismissed(snackbar, event);
				}
				@Override
				public void onShown(final Snackbar snackbar) {
					// The height is read in onShown, after layout, so it holds the measured value.
					// Example: a 48px snackbar gives outMostView a bottom padding of 48.
					int snackBarHeight = snackbar.getView().getHeight();
					outMostView.setPadding(0, 0, 0, snackBarHeight);
					super.onShown(snackbar);
				}
			});
		}
		return snackbar;
	}

	public boolean getStatusBarIsTransParent() {
		return bStatusBarTransParent;
	}

	/**取的Toolbar的menu.*/
	public Menu getToolbarMenu() { return mMenu; }

	/**
	 * 將fragment的layer 回到上一層.
	 * 
	 * @param goBackToTop
	 *            只要back多少layer,最少為1.
	 */
	public void goBackLayer(int goBackToTop) {
		// Delegates with isAnimate set to true.
		goBackLayer(goBackToTop, true);
	}

	/**
	 * 將fragment回到上一頁.
	 */
	public void goBackStack() {
		// Passing false means the fragment uncovered by the pop is not asked to resume.
		goBackStack(false);
	}

	/**
	 * 離開並且跳轉到下頁.
	 * 
	 * @param fgClass
	 */
	public void goToFragmentAndPop(BaseFragment fgClass) {
		// 存下跳轉頁面的fragment
		pageFragment = fgClass;
		// Uses replace without addToBackStack, so the current page is dropped rather than kept for
		// back navigation. commitAllowingStateLoss lets the commit go through even after the
		// activity state is saved.
		FragmentTransaction myFragmentTransaction = mFragmentManager.beginTransaction();
		try {
			myFragmentTransaction.replace(R.id.basefragment, fgClass);
			myFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 跳至下一個fragment.
	 * 
	 * @param fgClass
	 */
	public void gotoFragment(BaseFragment fgClass) {
		// The default is replace, with the transaction added to the back stack.
		gotoFragment(fgClass, false);
	}

	/**
	 * 初試化.
	 * 
	 * @param fgClass
	 *            主畫面的fragment
	 * @param titleColor
	 *            標題文字顏色
	 * @param titlebarBackground
	 *            標題bar背景顏色
	 * @param enableFinishDrawerListener
	 *            是否要支援下拉列表
	 * @param isOriActionBar
	 *            標題是否為系統原生的標題列
	 */
	public void init(BaseFragment fgClass, Integer titleColor, Integer titlebarBackground, boolean enableFinishDrawerListener, boolean isOriActionBar) {
		// Delegates with no title bar background image.
		init(fgClass, titleColor, titlebarBackground, null, enableFinishDrawerListener, isOriActionBar);
	}

	/**
	 * 是否有顯示dialog.
	 * 
	 * @return
	 */
	public boolean isShowDialog() {
		if (mAlertDlg == null) { return false; }
		return mAlertDlg.isShowing();
	}

	/**
	 * 隱藏標題列.
	 */
	public void noTitle() {
		// Hides both title bars whatever the current title bar mode is.
		layout_2.setVisibility(View.GONE);
		toolbar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		LogInfo.d(TAG, "onBackPressed");
		// With a listener set, the fragment decides whether back proceeds. Exceptions from the
		// default handling are caught only on this path.
		if (mBackListener != null) {
			if (mBackListener.onFragmentBackPressed()) {
				try {
					super.onBackPressed();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 在fragment有change時，判斷此fragment是否需要resume.
	 */
	@Override
	public void onBackStackChanged() {
		// Runs after every back stack change, but acts only after an add-style navigation or a
		// resume request from a back method. It calls onResume on the fragment now in the
		// container unless that fragment is pageFragment, so the page just navigated to is not
		// resumed a second time. bFragmentAdd is not cleared here.
		if (bFragmentAdd || isReusmeFragment) {
			Fragment fragmentBase = getSupportFragmentManager().findFragmentById(R.id.basefragment);
			if (!fragmentBase.equals(pageFragment)) {
				fragmentBase.onResume();
				isReusmeFragment = false;
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Edge-to-edge is enabled before the content is set, so the window draws behind the system
		// bars. This is why baseLayout needs the insets handling.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_drawer_layout);
		mFragmentManager = getSupportFragmentManager();

		// A dialog is created up front so that isShowDialog and closeDialog work before showDialog
		// is first called.
		mAlertDlgBuilder = new AlertDialog.Builder(BaseActivity.this);
		mAlertDlg = mAlertDlgBuilder.create();

		baseLayout = (RelativeLayout) findViewById(R.id.base_layout);
		baseFragment = (FrameLayout) findViewById(R.id.basefragment);
		baseActionBar = (RelativeLayout) findViewById(R.id.action_bar);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout_activity);
		guideButton = (Button) findViewById(R.id.guide_button_activity);

		mDrawerLayout = (SoftKeyboardDrawerLayout) findViewById(R.id.main_drawer);
		NavView = (NavigationView) findViewById(R.id.nav_view);
		mProgressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mCustomProgressView = (RelativeLayout) findViewById(R.id.view_progress);
		layout_2 = (RelativeLayout) findViewById(R.id.custom_actionbar);
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		// 監聽fragment back stack的變化
		mFragmentManager.addOnBackStackChangedListener(this);
		// Must run after baseLayout is found, since the listener and its tags are attached to that
		// view.
		setupWindowInsetsListener();
	}

	/**
	 * 開啟drawer.
	 */
	public void openDrawer() {
		if (mDrawerLayout != null) {
			// Assumes the drawer sits on the left edge.
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}

	/**
	 * 移除drawer的listener.
	 * 
	 * @param drawerListeners
	 */
	public void removeDrawerListener(DrawerLayout.DrawerListener drawerListeners) {
		if (mDrawerLayout != null) {
			mDrawerLayout.removeDrawerListener(drawerListeners);
		}
	}

	/**
	 * 移除fragment.
	 * 
	 * @param fragment
	 */
	public void removeFragment(Fragment fragment) {
		// The removal is not added to the back stack, so back does not restore the fragment.
		mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
	}

	/**
	 * 將action bar的left icon換置.
	 * 
	 * @param resId
	 *            icon resource id
	 */
	public boolean setActionBarIcon(int resId, View.OnClickListener clickListener) {
		// Works only in Toolbar mode. It returns false in custom title bar mode or when the
		// toolbar is missing.
		if (!isOriActionBar) {
			return false;
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setNavigationIcon(resId);
			toolbar.setNavigationOnClickListener(clickListener);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 將action bar的menu換置.
	 * 
	 * @param resId
	 *            menu id
	 */
	public boolean setActionBarMenu(int resId, Toolbar.OnMenuItemClickListener clickListener) {
		if (!isOriActionBar) { return false; }

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			// Clears the old items first so the new menu does not append onto the previous one.
			// mMenu is then cached for getToolbarMenu.
			cleanMenu();
			toolbar.inflateMenu(resId);
			toolbar.setOnMenuItemClickListener(clickListener);
			mMenu = toolbar.getMenu();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 設定alert dialog的按鈕資料.
	 * 
	 * @param positivecolor
	 * @param negativecolor
	 */
	public void setAlertDlgButtoncolor(Integer positivecolor, Integer negativecolor) {
		// These values are passed to ContextCompat.getColor in onShow, so they must be color
		// resource ids, not ARGB values. null leaves that button's default color.
		this.positivecolor = positivecolor;
		this.negativecolor = negativecolor;
	}

	/**
	 * 用在此回調onBackPressed()，欄截此activity的back事件，把事傳給fragment來處理.
	 * 
	 * @param l
	 */
	public void setBackPressedListener(ActivityListener.onBackPressedListener l) {
		// Holds one listener at a time. Passing null restores the default back handling.
		mBackListener = l;
	}

	/**
	 * 設定 下載進度條的view.
	 * 
	 * @param view
	 */
	public void setCustomProgressView(View view) {
		// Views accumulate in the container until cleanCustomProgressView removes them.
		try { mCustomProgressView.addView(view); } catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * 設定fragment drawer的listener.
	 * 
	 * @param drawerListeners
	 */
	public void setDrawerListener(DrawerLayout.DrawerListener drawerListeners) {
		if (mDrawerLayout != null) {
			mDrawerLayout.addDrawerListener(drawerListeners);
		}
	}

	/**
	 * 設定drawer 鎖定模式.
	 * Drawer的模式機整理為下。
     *LOCK_MODE_UNDEFINED = 3。未定義的狀態。如同尚未初始化的狀態。
     *LOCK_MODE_LOCKED_CLOSED = 1。完全鎖定的狀態。開與關，都無法透過 Drawer 的互動。
     *LOCK_MODE_LOCKED_OPEN = 2。強制開啟的狀態。開與關，都無法透過 Drawer 的互動。
     *LOCK_MODE_UNLOCKED = 0。解除鎖定的狀態。開與關，都可以透過 Drawer 的互動。
	 * 
	 * @param mode
	 */
	public void setDrawerLock(int mode) {
		// Maps DrawerLock constants to DrawerLayout lock modes. An unknown mode leaves the lock
		// unchanged, and the method does nothing if the drawer is missing.
		if (mDrawerLayout != null) {
			if (mode == DrawerLock.STATUS_UNLOCKED) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			} else if (mode == DrawerLock.STATUS_LOCK_OPEN) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
			} else if (mode == DrawerLock.STATUS_LOCK_CLOSED) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			} else if (mode == DrawerLock.STATUS_UNDEFINED) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
			}
		}
	}

	/**
	 * 設定上方開啟drawer的icon.
	 * 
	 * @param openIcon
	 *            是否要設定開啟功能
	 * @return 成功或失敗
	 */
	public boolean setDrawerOnActionBar(boolean openIcon) {
		// Works only in Toolbar mode, because the toggle draws its icon into the Toolbar.
		if (!isOriActionBar) { return false; }

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		if (openIcon) {
			if (mActionBarDrawerToggle == null) {
				// The toggle is created once and reused on later calls. syncState makes its icon
				// match the drawer's current open or closed state.
				mActionBarDrawerToggle = new ActionBarDrawerToggle(BaseActivity.this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
					public void onDrawerClosed(View view) {
						super.onDrawerClosed(view);
					}

					public void onDrawerOpened(View drawerView) {
						super.onDrawerOpened(drawerView);
					}
				};
			}
			/* 結合 Drawer Layout 與 ActionBarDrawerToggle */
			mActionBarDrawerToggle.syncState();
			// Registers the toggle as the drawer listener so the icon animates as the drawer
			// moves.
			mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
			setDrawerLock(DrawerLock.STATUS_UNLOCKED);
		} else {
			// Disabling locks the drawer closed and removes the navigation icon entirely.
			setDrawerLock(DrawerLock.STATUS_LOCK_CLOSED);
			toolbar.setNavigationIcon(null);
		}

		return true;
	}

	/**
	 * @param bAdd
	 *            是否要把fragment add到stack上
	 * 
	 * @param fg
	 *            顯示的fragment
	 */
	public void setFragmentAdd(boolean bAdd, BaseFragment fg) {
		// Lets callers that commit transactions themselves set the same state that gotoFragment
		// sets.
		bFragmentAdd = bAdd;
		pageFragment = fg;
	}

	/**
	 * Posted so it runs after the toolbar has laid out its menu item views. It first looks for the
	 * item's TextView by id. Failing that, it recolors the menu item title with a span across the
	 * whole text. color is a color resource id, and any failure, such as a missing item, is
	 * printed and ignored.
	 */
	public void setMenuTextColor(Context context, int menuHelpId, int menuHelpWrapperId, int color) {
		//放到主執行緒中執行
		toolbar.post(new Runnable() {
			@Override
			public void run() {
				//更新UI
				try {
					// 先找Toolbar中的menu的view
					View item = toolbar.findViewById(menuHelpId);
					if (item instanceof TextView) {
						((TextView) item).setTextColor(ContextCompat.getColor(context, color));
					} else {
						// 找不到就去 menu item裡面找
						MenuItem menuHelp = toolbar.getMenu().findItem(menuHelpWrapperId);
						SpannableString str = new SpannableString(menuHelp.getTitle());
						str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, str.length(), 0);
						menuHelp.setTitle(str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 將fragment下拉選單的menu換置.
	 * 
	 * @param resId
	 *            選單xml
	 */
	public void setNavigition(int resId) {
		if (NavView != null) {
			NavView.inflateMenu(resId);
		}
	}

	/**
	 * 設定 Progress 的 Background。
	 * 
	 * @param resId
	 */
	public void setProgressBackground(int resId) {
		mProgressLayout.setBackgroundResource(resId);
	}

	/**
	 * 設定 status bar 是否為淺色模式(深色圖示).
	 *
	 * @param show
	 *            true淺色模式, false一般模式
	 */
	public void setStatusBar(boolean show) {
		// Flips only the light-status-bar bit and keeps all other system UI flags as they were.
		// Setting it gives dark status bar icons; clearing it gives light ones.
		Window window = this.getWindow();
		int flags = window.getDecorView().getSystemUiVisibility();
		if (show) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}

		window.getDecorView().setSystemUiVisibility(flags);
	}

	/**
	 * 設定標題bar的背景圖.
	 * 
	 * @param background
	 */
	public void setTitleBackground(Integer background) {
		// background is a drawable resource id. It is applied to whichever title bar the current
		// mode uses.
		if (isOriActionBar) {
			if (toolbar != null) {
				toolbar.setBackgroundResource(background);
			}
		} else {
			if (layout_2 != null) {
				layout_2.setBackgroundResource(background);
			}
		}
	}

	/**
	 * 設定title背景顏色.
	 * 
	 * @param background
	 */
	public void setTitleBackgroundColor(int background) {
		// Unlike setTitleBackground, background here is an ARGB color value.
		RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.custom_actionbar);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		if (isOriActionBar) {
			if (toolbar != null) {
				toolbar.setBackgroundColor(background);
			}
		} else {
			if (titlebar != null) {
				titlebar.setBackgroundColor(background);
			} else {
				LogInfo.d(TAG, "title bar is null");
			}
		}
	}

	/**
	 * 設定標題的文字.
	 * 
	 * @param text
	 *            文字
	 */
	public void setTitleText(String text) {
		TextView tv_title = (TextView) findViewById(R.id.c_title);
		Toolbar tb_title = (Toolbar) findViewById(R.id.toolbar);

		// In Toolbar mode, empty text goes to the custom title TextView, so the Toolbar keeps its
		// existing title. text must not be null, because isEmpty is called on it.
		if (isOriActionBar && !text.isEmpty()) {
			if (tb_title != null) {
				tb_title.setVisibility(View.VISIBLE);
				tb_title.setTitle(text);
			}
		} else {
			if (tv_title != null) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(text);
			} else {
				LogInfo.d(TAG, "title text is null");
			}
		}
	}

	/**
	 * 設定標題文字顏色.
	 * 
	 * @param color
	 */
	public void setTitleTextColor(int color) {
		TextView tv_title = (TextView) findViewById(R.id.c_title);
		Toolbar tb_title = (Toolbar) findViewById(R.id.toolbar);

		// In Toolbar mode only the Toolbar title color changes; in custom mode only the TextView
		// color changes.
		if (isOriActionBar) {
			if (tb_title != null) {
				tb_title.setTitleTextColor(color);
			}
		} else {
			if (tv_title != null) {
				tv_title.setTextColor(color);
			} else {
				LogInfo.d(TAG, "title text is null");
			}
		}
	}

	/**
	 * 顯示dialog.
	 * 
	 * @param dlgTitle
	 *            dialog title
	 * @param message
	 *            dialog message
	 * @param positiveButtontxt
	 *            dialog positive button
	 * @param positiveListener
	 *            dialog positive listener
	 */
	public void showDialog(String dlgTitle, String message, String positiveButtontxt, DialogInterface.OnClickListener positiveListener) {
		// Delegates with no content view and no negative button.
		showDialog(dlgTitle, message, null, positiveButtontxt, positiveListener, null, null);
	}

	/**
	 * 顯示隱藏titlebar.
	 */
	public void showTitleBar(boolean isShow) {
		RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.custom_actionbar);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		// Only the bar that the current mode uses is shown or hidden; the other bar is left as it
		// is.
		if (isOriActionBar) {
			if (toolbar != null) {
				if (isShow) {
					toolbar.setVisibility(View.VISIBLE);
				} else {
					toolbar.setVisibility(View.GONE);
				}
			} else {
				LogInfo.d(TAG, "title bar is null(Toolbar)");
			}
		} else {
			if (titlebar != null) {
				if (isShow) {
					titlebar.setVisibility(View.VISIBLE);
				} else {
					titlebar.setVisibility(View.GONE);
				}
			} else {
				LogInfo.d(TAG, "title bar is null");
			}
		}
	}

	/**
	 * 顯示/隱藏標襠列文字.
	 * 
	 * @param isShow
	 */
	public void showTitleText(boolean isShow) {
		TextView tv_title = (TextView) findViewById(R.id.c_title);
		Toolbar tb_title = (Toolbar) findViewById(R.id.toolbar);

		if (isOriActionBar) {
			if (tb_title != null) {
				// In Toolbar mode, hiding clears the title, and showing restores nothing, so
				// setTitleText must be called again to bring the title back.
				if (!isShow) {
					tb_title.setTitle("");
				}
			} else {
				LogInfo.d(TAG, "title text is null(Toolbar)");
			}
		} else {
			if (tv_title != null) {
				if (isShow) {
					tv_title.setVisibility(View.VISIBLE);
				} else {
					tv_title.setVisibility(View.GONE);
				}
			} else {
				LogInfo.d(TAG, "title text is null");
			}
		}
	}

	/**
	 * 顯示Toast.
	 * 
	 * @param context
	 * @param strid
	 */
	public void showToast(Context context, int strid) {
		// Resolves the string through the given context and then delegates.
		showToast(context, context.getString(strid));
	}

	/**根據是否全螢幕決定是否增加全螢幕留空.*/
	public void updateStatusBarPadding(boolean isEdgeScreen) {
		// If no insets are cached yet, it posts a read after the next layout pass and calls itself
		// again once insets are stored. If the read returns null, nothing happens.
		WindowInsetsCompat currentInsets = (WindowInsetsCompat) baseLayout.getTag(R.id.insets_data);
		if (currentInsets == null) {
			//先有一次等待，等待insetts初始化繪製，
			baseLayout.post(() -> {
				WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(baseLayout);
				if (insets != null) {
					baseLayout.setTag(R.id.insets_data, insets);
					updateStatusBarPadding(isEdgeScreen);
				}
			});
			return;
		}
		// Left and right padding always follow the system bar insets, top padding follows them
		// only for an edge screen, and bottom padding is always 0. Example: with a top inset of 80
		// and side insets of 0, true gives padding (0,80,0,0) and false gives (0,0,0,0).
		Insets systemBarInsets = currentInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		int topPadding = 0;
		if (isEdgeScreen) {
			topPadding = systemBarInsets.top;
		}else {
			topPadding = 0;
		}
		baseLayout.setPadding(
						systemBarInsets.left,
						topPadding,
						systemBarInsets.right,
						0
		);
	}

	/**
	 * 將fragment的layer 回到上一層.
	 * 
	 * @param goBackToTop
	 *            只要back多少layer,最少為1.
	 * @param isAnimate
	 */
	public void goBackLayer(int goBackToTop, boolean isAnimate) {
		if (mFragmentManager == null) { return; }
		// Values below 1 are rejected.
		if ((goBackToTop - 1) < 0) {
			return;
		}

		int count = mFragmentManager.getBackStackEntryCount();

		// Nothing is popped unless the stack holds at least goBackToTop entries.
		if (count >= goBackToTop) {
			for (int i = 1; i <= goBackToTop; ++i) {
				// i equal to 1 reads the topmost entry. Example: with count 4 and goBackToTop 2,
				// the entries at indexes 3 and 2 are popped. The inclusive pop of index 2 also
				// covers index 3, leaving 2 entries.
				FragmentManager.BackStackEntry backStackEntry = mFragmentManager.getBackStackEntryAt(count - i); // 0起始
				if (backStackEntry != null) {
					int id = backStackEntry.getId();
					mFragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);

					// Asks onBackStackChanged to resume the fragment that the pops uncover.
					isReusmeFragment = true;
				}
			}
		}
	}

	/**
	 * 將fragment回到上一頁.
	 * 
	 * @param isAnimate
	 *            返回後是否要resume上一個fragment
	 */
	public void goBackStack(boolean isAnimate) {
		// An empty tag makes goBackStack pop only the top entry.
		goBackStack(isAnimate, "");
	}

	/**
	 * 跳至下一個fragment.
	 * 
	 * @param fgClass
	 * @param isAdd
	 *            是否用add的方式加入fragment
	 */
	public void gotoFragment(BaseFragment fgClass, boolean isAdd) {
		// 存下跳轉頁面的fragment
		pageFragment = fgClass;
		// Records the navigation mode for onBackStackChanged. Both fields are updated before the
		// isAdded check below.
		bFragmentAdd = isAdd;

		FragmentTransaction myFragmentTransaction = mFragmentManager.beginTransaction();
		try {
			if (isAdd) {
				// Adding a fragment that is already added would fail, so the method returns
				// without committing.
				if (fgClass.isAdded()) { return; }
				myFragmentTransaction.add(R.id.basefragment, fgClass);
			} else {
				myFragmentTransaction.replace(R.id.basefragment, fgClass);
			}
			// The entry has no name, so popping by name in goBackStack cannot target it.
			myFragmentTransaction.addToBackStack(null);
			myFragmentTransaction.commitAllowingStateLoss(); // 避免用Fragment會crash的狀況
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初試化.
	 * 
	 * @param fgClass
	 *            主畫面的fragment
	 * @param titleColor
	 *            標題文字顏色
	 * @param titlebarBackground
	 *            標題bar背景顏色
	 * @param titlebarImgBackground
	 *            標題bar背景圖
	 * @param enableFinishDrawerListener
	 *            是否要支援下拉列表
	 * @param isOriActionBar
	 *            標題是否為系統原生的標題列
	 */
	public void init(BaseFragment fgClass, Integer titleColor, Integer titlebarBackground, Integer titlebarImgBackground, boolean enableFinishDrawerListener, boolean isOriActionBar) {
		try {
			// Hides the platform action bar, since the layout supplies its own title bars.
			if (this.getActionBar() != null) {
				this.getActionBar().hide();
			}

			FragmentManager nFM = getSupportFragmentManager();

			// The first page is placed without a back stack entry, so back from it falls through
			// to the activity's default handling.
			nFM.beginTransaction().replace(R.id.basefragment, fgClass).commitAllowingStateLoss();

			// 存下跳轉頁面的fragment.
			pageFragment = fgClass;

			// 設定標題列型式.
			this.isOriActionBar = isOriActionBar;

			if (titleColor != null) {
				TextView tv_title = (TextView) findViewById(R.id.c_title);
				if (tv_title != null) {
					// The title color is applied only to the custom title TextView, not to the
					// Toolbar.
					tv_title.setTextColor(titleColor);
				}
			}

			// 設定標題列背景顏色.
			if (titlebarBackground != null) {
				if (layout_2 != null) {
					layout_2.setBackgroundColor(titlebarBackground);
					// The color is set first, and an image resource then replaces it. The image is
					// ignored when no background color is given.
					if (titlebarImgBackground != null) {
						layout_2.setBackgroundResource(titlebarImgBackground);
					}
				}
				if (toolbar != null) {
					toolbar.setBackgroundColor(titlebarBackground);
					if (titlebarImgBackground != null) {
						toolbar.setBackgroundResource(titlebarImgBackground);
					}
				}
			}

			// 是否要支援下啦列表.
			if (enableFinishDrawerListener) {
				// init sets DrawerLayout's lock mode directly rather than going through
				// setDrawerLock.
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			} else {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}

			// Only the title bar that matches the chosen mode is made visible; the other is
			// hidden.
			if (this.isOriActionBar) {
				if (layout_2 != null) {
					layout_2.setVisibility(View.GONE);
				}
				if (toolbar != null) {
					toolbar.setVisibility(View.VISIBLE);
				}
			} else {
				if (layout_2 != null) {
					layout_2.setVisibility(View.VISIBLE);
				}
				if (toolbar != null) {
					toolbar.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {
			// Any failure is logged and swallowed, so the steps before the failing one stay
			// applied.
			LogInfo.d(TAG, "Exception: init() start");
			ex.printStackTrace();
			LogInfo.d(TAG, "Exception: init() end");
		}
	}

	/**
	 * 顯示alert dialog.
	 * 
	 * @param dlgTitle
	 *            alert dialog title
	 * @param message
	 *            alert dialog message
	 * @param positiveButtontxt
	 *            alert dialog positive button text
	 * @param positiveListener
	  *            alert dialog positive button event
	 * @param negativeButtontxt
	 *            alert dialog negative button text
	 * @param negativeListener
	 *            alert dialog negative button event
	 */
	public void showDialog(String dlgTitle, String message, String positiveButtontxt, DialogInterface.OnClickListener positiveListener, String negativeButtontxt,
			DialogInterface.OnClickListener negativeListener) {
		showDialog(dlgTitle, message, null, positiveButtontxt, positiveListener, negativeButtontxt, negativeListener);
	}

	/**
	 * 顯示Toast.
	 * 
	 * @param context
	 * @param strid
	 */
	public void showToast(Context context, String strid) {
		// context must be an Activity or the cast fails. The toast is skipped while that activity
		// is finishing.
		Activity activity = (Activity) context;
		if (activity.isFinishing()) { return; }
		Toast.makeText(context, strid, Toast.LENGTH_SHORT).show();

	}

	/**
	 * 將fragment回到上一頁.
	 * 
	 * @param isAnimate
	 *            返回後是否要resume上一個fragment
	 */
	public void goBackStack(boolean isAnimate, String Tag) {
		// A null or empty tag pops the top entry. Otherwise the stack is popped down to and
		// including the entry with that name.
		if (TextUtils.isEmpty(Tag)) {
			mFragmentManager.popBackStack();
		} else {
			mFragmentManager.popBackStack(Tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		// The flag is set after the pop is queued but before onBackStackChanged fires for it, so
		// the resume check sees the new value.
		isReusmeFragment = isAnimate;
	}

	/**
	 * 顯示alert dialog.
	 * 
	 * @param dlgTitle
	 *            alert dialog title
	 * @param message
	 *            alert dialog message
	 * @param contentView
	 *            alert dialog view
	 * @param positiveButtontxt
	 *            alert dialog positive button text
	 * @param positiveListener
	  *            alert dialog positive button event
	 * @param negativeButtontxt
	 *            alert dialog negative button text
	 * @param negativeListener
	 *            alert dialog negative button event
	 */
	public void showDialog(String dlgTitle, String message, View contentView, String positiveButtontxt, DialogInterface.OnClickListener positiveListener, String negativeButtontxt,
			DialogInterface.OnClickListener negativeListener) {
		// 避免跳dialog重複呼叫.
		if (isShowDialog()) {
			// Any dialog already showing is dismissed first, so only one dialog is on screen.
			closeDialog();
		}
		if (mAlertDlgBuilder == null) {
			mAlertDlgBuilder = new AlertDialog.Builder(BaseActivity.this);
		}
		mAlertDlg = mAlertDlgBuilder.create();
		// With cancelable false, neither the back key nor a touch outside dismisses the dialog.
		mAlertDlg.setCancelable(false); // 封鎖BACK鍵.
		if (dlgTitle != null) {
			mAlertDlg.setTitle(dlgTitle);
		}

		if (message != null) {
			mAlertDlg.setMessage(message);
		}

		if(contentView != null) {

			// A view can have only one parent, so a content view reused from an earlier dialog is
			// detached first; adding it while attached would throw.
			ViewGroup parentViewGroup=(ViewGroup)contentView.getParent();
			if(parentViewGroup !=null) {
				parentViewGroup.removeView(contentView);
			}
			mAlertDlg.setView(contentView);
		}

		// 設定positibe button name.
		if (positiveButtontxt != null) {
			mAlertDlg.setButton(AlertDialog.BUTTON_POSITIVE, positiveButtontxt, positiveListener);
		}
		
		// 設定negative button name.
		if (negativeButtontxt != null) {
			mAlertDlg.setButton(AlertDialog.BUTTON_NEGATIVE, negativeButtontxt, negativeListener);
		}

		// The dialog's buttons exist only once it is shown, so their colors are applied in onShow.
		mAlertDlg.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (positivecolor != null) {
					Button b = mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE);
					b.setTextColor(ContextCompat.getColor(BaseActivity.this,positivecolor));
				}
				if (negativecolor != null) {
					Button b = mAlertDlg.getButton(AlertDialog.BUTTON_NEGATIVE);
					b.setTextColor(ContextCompat.getColor(BaseActivity.this,negativecolor));
				}
			}
		});

		if (getWindow() != null) {
			// The dialog is shown only if this activity has a window.
			mAlertDlg.show();
		}
	}
	/**
	 * 離開並且跳轉到下頁.
	 *
	 * @param pageFragment
	 * @param imageView
	 */
	public void goToFragmentAndPop(BaseFragment pageFragment, View imageView) {
		// 存下跳轉頁面的fragment
		BaseActivity.pageFragment = pageFragment;
		FragmentTransaction myFragmentTransaction= mFragmentManager.beginTransaction();
		try {
			// Allowing reordering lets the shared element transition run. imageView needs a
			// transition name that the target fragment also uses. As in the single-argument
			// version, nothing is added to the back stack.
			myFragmentTransaction.setReorderingAllowed(true);
			myFragmentTransaction.addSharedElement(imageView, imageView.getTransitionName());
			myFragmentTransaction.replace(R.id.basefragment, pageFragment);
			myFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
