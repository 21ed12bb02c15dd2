/*
 * Hosts a single WebView page whose title, URL and banner flag come from the launching Intent.
 * initIntent reads them, initView configures the WebView, its two clients and the appNative
 * JavaScript bridge, and loadData starts the first load. Banner URLs pass through bannerUrl so the
 * logged-in user's juid is appended, and onLogin and onLogout reload them when the login state
 * changes. The WebViewClient and WebChromeClient share the loadError flag: errors set it,
 * onPageFinished reads it to choose between the page, the error layout and the no-network layout,
 * and the back, forward and refresh controls clear it before navigating.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.utils.LogUtil;
import com.obtavan.uziborrow.utils.NetWorkHelper;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Keys for the extras that initIntent reads. A launcher sets a title, the URL to open and, for
	 * banner links, true under ISBANNER.
	 */
	public static final String WEB_VIEW_ACTIVITY_TITLE = "title";

	public static final String WEB_VIEW_ACTIVITY_LOAD_URL = "url";
	public static final String ISBANNER="is_banner";
	private WebView webView;

	private Button webBack;

	private Button webForward;

	private Button webRefresh;

	/**
	 * When true, every load of url goes through bannerUrl, here in loadData and also in onLogin
	 * and onLogout.
	 */
	private boolean isBanner=false;
	
	/**
	 * Returns true so this screen takes part in login-state changes. The two overrides below
	 * reload a banner page so that its juid parameter matches the new state.
	 */
	@Override
	protected boolean watchLoginStatus() {
		return true;
	}
	
	/**
	 * bannerUrl is recomputed on each call, so after login the reloaded page carries the user's
	 * juid. The reload is skipped while webView has not yet been assigned.
	 */
	@Override
	public void onLogin(LoginData loginData) {
		super.onLogin(loginData);
		if (webView != null&&isBanner) {
			showProgress();
			webView.loadUrl(bannerUrl(url));
		}
	}
	
	/**
	 * Reloading through bannerUrl after logout adds no juid, since User.isLogin() is then false.
	 */
	@Override
	public void onLogout() {
		super.onLogout();
		if (isBanner) {
			webView.loadUrl(bannerUrl(url));
		}
	}

	private String title = "";
	private String url = "";
	private LinearLayout noFoundLayout;
	private ImageView noFound;
	private TextView noFoundTip;



	private View progress;
	
	/**
	 * Set by a main-frame load error or by an error-like page title. Only the back, forward and
	 * refresh buttons and the back key reset it, so once it is set every later onPageFinished
	 * shows the error layout until one of those is used.
	 */
	private boolean loadError=false;
	
	@Override
	protected String getUiTitle() {
		return title;
	}

	@Override
	protected boolean showCommentHeader() {
		return true;
	}

	/**
	 * getStringExtra returns null for a missing extra, and that null replaces the empty-string
	 * defaults of title and url.
	 */
	@Override
	protected void initIntent() {
		super.initIntent();
		title = getIntent().getStringExtra(WEB_VIEW_ACTIVITY_TITLE);
		url = getIntent().getStringExtra(WEB_VIEW_ACTIVITY_LOAD_URL);
		isBanner=getIntent().getBooleanExtra(ISBANNER, false);
	}

	@Override
	protected void initView() {
		progress = findViewById(R.id.progress_bar);
		webBack = (Button) findViewById(R.id.web_back);
		webForward = (Button) findViewById(R.id.web_forward);
		webRefresh = (Button) findViewById(R.id.web_refresh);
		webBack.setOnClickListener(this);
		webForward.setOnClickListener(this);
		webRefresh.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.web_view);
		noFoundLayout = (LinearLayout) findViewById(R.id.no_found_layout);
		noFound = (ImageView) findViewById(R.id.no_found);
		noFoundTip = (TextView) findViewById(R.id.no_found_tip);
		/********************** 加载页面并设置一些属性 ******************************************/
		/*********************************
		 * 1.支持js
		 */
		webView.getSettings().setJavaScriptEnabled(true);
		/*********************************
		 * 2.是否支持页面缩放
		 */
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);

		/*********************************
		 * 3.根据单列显示
		 */
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		/*********************************
		 * 4.自适应系统显示
		 */
		webView.getSettings().setUseWideViewPort(true);
		/*********************************
		 * 5.是否能得到焦点
		 */
		webView.getSettings().setNeedInitialFocus(false);

		/*********************************
		 * 6.设置访问的url的触摸事件
		 */
		webView.setOnTouchListener(new View.OnTouchListener() {

			// Down and up events request focus so inputs in the page can get the keyboard even
			// though initial focus is turned off. Returning false leaves the event to the
			// WebView's own handling.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					webView.requestFocusFromTouch();
					break;
				}
				return false;
			}
		});

		webView.getSettings().setNeedInitialFocus(false);
		/*********************************
		 * 7.设置脚本侦听器，可以将对象和方法注入 JavaScript 的window对象
		 */
		webView.addJavascriptInterface(new JavaScriptInterface(), "appNative");// 在 js 中以 appNative 访问

		/*******************************************************************/
		webView.setWebViewClient(new WebViewClient() {

			// Every navigation is loaded in this same WebView, and the method returns true so the
			// WebView does not also load the URL by itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					view.loadUrl(request.getUrl().toString());
				} else {
					view.loadUrl(request.toString());
				}
				return true;
			}

			// The in-page spinner shows and the refresh button is hidden for the whole load;
			// onPageFinished reverses both.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);
				webRefresh.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only the page itself failing shows the error layout, not one of its resources.
				if (request.isForMainFrame()) {
					loadError=true;
				}
			}
			
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
			}
		
			// The super call keeps the default behaviour, which cancels the request on a
			// certificate error.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}

			// Runs after each page load. It clears both progress indicators, takes the page's own
			// title when no title extra was given, and then picks what to show. The network check
			// comes first, so with no connection the no-network layout wins even when loadError is
			// also set.
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 加载页面完成
				dismissProgress();
				progress.setVisibility(View.GONE);
				webRefresh.setVisibility(View.VISIBLE);
				webView.requestFocus();
				if (StringUtil.isBlank(title)) {
					String pageTitle = view.getTitle();
					if (!TextUtils.isEmpty(pageTitle)) {
						setUiTitle(pageTitle);
					}
				}
				if (!NetWorkHelper.isNetworkAvailable(context)) {
					noNetwork();
				}else if (loadError) {
					error();
				}else {
					// A page that loads after an error or no-network screen is shown again.
					noFoundLayout.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}
		});

		// A page whose title contains "error" in any letter case, or contains the other listed
		// phrase, counts as a failed load. The flag takes effect in the next onPageFinished.
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if ((!TextUtils.isEmpty(title)&&title.toLowerCase().contains("error")) || (!TextUtils.isEmpty(title)&&title.toLowerCase().contains("找不到网页"))) {
					loadError=true;
				}
			}
			
		});
	}

	private void noNetwork() {
		dismissProgress();
		noFound.setImageResource(R.drawable.no_wifi);
		noFoundTip.setText("当前网络不可用,请检查网络");
		noFoundLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	/**
	 * 加载失败页面
	 */
	private void error() {
		dismissProgress();
		noFoundLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	/**
	 * removeAllViews runs at once, while destroy is posted to run after the zoom-controls timeout.
	 * This lets the built-in zoom controls enabled in initView time out first.
	 */
	@Override
	protected void onDestroy() {
		if (webView != null) {
			LogUtil.i("webview destroy do something");
			webView.removeAllViews();

			long delay = ViewConfiguration.getZoomControlsTimeout();
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.destroy();
				}
			}, delay);
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.web_view;
	}

	@Override
	protected void initPresenter() {

	}

	/**
	 * A banner URL gets the juid parameter through bannerUrl; any other URL loads exactly as it
	 * was passed in the Intent.
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	protected void loadData() {
		LogUtil.i("url:" + url);
		showProgress();
		if (isBanner) {
			webView.loadUrl(bannerUrl(url)); 
		}else {
			webView.loadUrl(url);
		}
	}

	/**
	 * 如果是从轮播图接口返回的h5地址
	 * 那么需要根据当前的登录状态
	 * 判断是否需要向url里面追加用户的ID
	 * @return
	 */
	public String bannerUrl(String url) {
		if (StringUtil.isNotBlank(url)&&(url.contains("http")||url.contains("www"))&&!url.contains("?")) {
			url+="?";
		}
		// When no user is logged in, nothing is appended, so a URL that had no query keeps the
		// bare trailing "?".
		if (StringUtil.isNotBlank(url)&&(url.contains("http")||url.contains("www"))) {
			if (url.endsWith("?")) {//判断是否追加过?
				url+=User.isLogin()?"juid="+User.getUserId():"";
			}else {
				url+=User.isLogin()?"&juid="+User.getUserId():"";
			}
		}
		return url;
	}
	
	/********************************************** Java方法，提供给 JavaScript 调用 *************************************************/

	/*********************************
	 * 3.提供给 JavaScript 调用的 Java 对象
	 */
	public final class JavaScriptInterface {

		@JavascriptInterface
		public void nativeToHome() {
			Intent intent=new Intent(WebViewActivity.this,MainActivity.class);
			startActivity(intent);
		}

		
		/**
		 * 跳转到登录页面
		 */
		@JavascriptInterface
		public void nativeToLogin() {
			Intent intent=new Intent(WebViewActivity.this,LoginActivity.class);
			startActivity(intent);
		}
		
		/**
		 * 跳转到分享好友页面
		 */
		@JavascriptInterface
		public void nativeToShare() {
			// The share link carries the current user's id as juid. The title and description come
			// from string resources, and the bean is passed to ShareActivity under WX_SHARE.
			Intent shareIntent = new Intent(context, ShareActivity.class);
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WxShareBean shareBean=new WxShareBean();
			shareBean.setTitle(context.getResources().getString(R.string.share_friend_title));
			shareBean.setWebpageUrl(ApiHost.getURL()+"zy/zyUser/getUserRecommendcode?juid="+User.getUserId());
			shareBean.setDescription(context.getResources().getString(R.string.share_friend_tip));shareIntent.putExtra(ShareActivity.WX_SHARE,shareBean);
			startActivity(shareIntent);
		
		}

	}

	/**
	 * Each control clears loadError before navigating so the next onPageFinished can show the page
	 * again instead of the error layout. Back and forward do nothing when the history has no entry
	 * in that direction.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_back:
			loadError=false;
			goBack();
			break;
		case R.id.web_forward:
			loadError=false;
			goForward();
			break;
		case R.id.web_refresh:
			loadError=false;
			webView.reload();
			break;
		}
	}

	/**
	 * When the WebView has history, the back key steps back in the page instead of closing the
	 * activity. Otherwise the key falls through to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				loadError=false;
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return isConsume;
			}
		}
		isConsume = super.onKeyDown(keyCode, event);
		return isConsume;
	}

	/**
	 * 返回上一页
	 */
	private void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	/**
	 * 下一页
	 */
	private void goForward() {
		if (webView.canGoForward()) {
			webView.goForward();
		}
	}

}
