/*
 * Shows a full-screen, paged list of products recommended for one tag. onCreateView reads the tag,
 * city and coordinates from the fragment arguments, fills the header and wires the list, retry,
 * layout-switch and back controls; onActivityCreated then requests the first page. loadProducts
 * builds a GetRecommendsRequest and lets RecommendSender fill recommendCache. The server callbacks
 * then copy the cache into the adapter, advance pageIndex and update the footer, count and error
 * views. The refreshing and loadingMore flags stop a refresh or a load-more from starting twice,
 * and each callback clears both.
 */
package ctrip.android.view.myctrip.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.business.sotp.CtripServerManager;
import ctrip.base.component.CtripServiceFragment;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.viewcache.recommends.RecommendProductCacheBean;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.android.view.myctrip.model.GetRecommendsRequest;
import ctrip.android.view.myctrip.model.model.CoordinateModel;
import ctrip.android.view.myctrip.model.model.TagInfoModel;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.sender.SenderResultModel;

import adapter.RecommendProductAdapter;

/**
 * 类描述：推荐产品页全屏页面
 *
 */
public class MyCtripRecommendProductFragment extends CtripServiceFragment {
    private final String logTag = "MyCtripRecommendProduct";

    /**
     * Number of products asked for in each request.
     */
    private final int pageSize = 15;
    /**
     * Page to request next: reset to 1 on a refresh and incremented after each successful
     * response.
     */
    int pageIndex = 1;

    /**
     * Zero means no city; the "Nearby" subtitle is only set up for a non-zero id.
     */
    private int cityId = 0;
    private String cityName = "";
    private String tagId = "";
    /**
     * These start from the cached location; onCreateView replaces them with values from the
     * arguments.
     */
    private double latitude = CTLocationUtil
            .getCachedLatitude();
    private double longitude = CTLocationUtil
            .getCachedLongitude();

    private View rootView = null;

    CtripLoadingLayout loadingLayout = null;
    CtripBottomRefreshListView productListView = null;
    /**
     * RecommendSender fills this with the products and counts, and the success callback copies its
     * product list into the adapter.
     */
    RecommendProductCacheBean recommendCache = new RecommendProductCacheBean();
    RecommendProductAdapter adapter = new RecommendProductAdapter(
            CtripBaseApplication.getInstance(), 1);

    ImageView switchModeButton = null;

    private ImageView backButton = null;

    /**
     * 标题旁边显示的商品数目
     */
    TextView productCountView = null;

    // 1：单列大图模式，2：双列小图模式
    int viewMode = 1;
    /**
     * Starts true so that the first load, made from onActivityCreated, is treated as a refresh and
     * shows the product count and the empty state. It also makes a pull-to-refresh before that
     * load finishes do nothing.
     */
    boolean refreshing = true;
    /**
     * True while a next-page request is outstanding.
     */
    boolean loadingMore = false;

    public static MyCtripRecommendProductFragment newInstance(final Bundle args) {
        final MyCtripRecommendProductFragment f = new MyCtripRecommendProductFragment();
        f.setArguments(args);
        return f;
    }

    public MyCtripRecommendProductFragment() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        try {
            // Everything below runs inside one try: any failure, such as missing arguments or a
            // tag_info that is not a TagInfoModel, is logged and a null view is returned.
            PageCode = "myctrip_traveldna_recommendlist";
            Bundle fragArg = this.getArguments();
            final TagInfoModel tagInfo = (TagInfoModel) fragArg.get("tag_info");
            tagId = tagInfo.tagID;
            cityId = fragArg
                    .getInt("city_id");
            cityName = fragArg
                    .getString("city_name");
            try {
                // Bundle returns 0.0 for a missing key, so -1 is used only when reading throws.
                latitude = fragArg.getDouble("latitude");
                longitude = fragArg.getDouble("longitude");
            } catch (Exception e) {
                latitude = -1;
                longitude = -1;
            }

            rootView = inflater.inflate(
                    R.layout.myctrip_recommend_product_list_layout, null);

            final ImageView imageView = (ImageView) rootView
                    .findViewById(R.id.recommend_tag_image);
            final TextView tagTitleView = (TextView) rootView
                    .findViewById(R.id.recommend_tag_title);
            productCountView = (TextView) rootView
                    .findViewById(R.id.recommend_product_cnt);
            // The default drawable is shown while loading, on failure and for an empty URI, and
            // the loaded image is kept in memory and on disk.
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.myctrip_traveldna_default_2)
                    .showImageOnFail(R.drawable.myctrip_traveldna_default_2)
                    .showImageOnLoading(
                            R.drawable.myctrip_traveldna_default_2).build();

            if (TextUtils.isEmpty(tagInfo.backgroundURL)) {
                imageView
                        .setImageResource(R.drawable.myctrip_traveldna_default_2);
            } else {

                ImageLoader.getInstance().displayImage(
                        tagInfo.backgroundURL, imageView, options,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(final String imageUri,
                                                         final View view) {
                            }

                            @Override
                            public void onLoadingFailed(final String imageUri,
                                                        final View view, final FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(final String imageUri,
                                                          final View view, final Bitmap loadedImage) {
                                // The scale type switches to FIT_XY only after a real image
                                // arrives, so the placeholder keeps the layout's scale type.
                                if (!TextUtils.isEmpty(imageUri)) {
                                    imageView
                                            .setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(final String imageUri,
                                                           final View view) {
                            }
                        });
            }
            tagTitleView.setText(tagInfo.tagName);

            final TextView tagSubtitleView = (TextView) rootView
                    .findViewById(R.id.recommend_tag_subtitle);
            // The display field, compared without regard to case, picks what the subtitle shows.
            // "Default" shows the description, "Nearby" shows the city name, and any other value
            // leaves the subtitle as the layout defines it.
            if ("Default"
                    .equalsIgnoreCase(tagInfo.display)) {
                if (TextUtils.isEmpty(tagInfo.description)) {
                    // INVISIBLE rather than GONE keeps the subtitle's space in the header.
                    tagSubtitleView.setVisibility(View.INVISIBLE);
                } else {
                    tagSubtitleView.setText(tagInfo.description);
                }
            } else if ("Nearby"
                    .equalsIgnoreCase(tagInfo.display)) {
                // 最近的标签，在描述这个位置显示城市名
                if (cityId != 0) {
                    // Without a city name the location icon is removed and the subtitle hidden;
                    // with a name the icon is shown beside it.
                    if (TextUtils.isEmpty(cityName)) {
                        rootView.findViewById(R.id.city_location_image)
                                .setVisibility(View.GONE);
                        tagSubtitleView.setVisibility(View.INVISIBLE);
                    } else {
                        rootView.findViewById(R.id.city_location_image)
                                .setVisibility(View.VISIBLE);
                        tagSubtitleView.setText(cityName);
                    }
                }
            }

            loadingLayout = (CtripLoadingLayout) rootView
                    .findViewById(R.id.recommend_product_loading);
            loadingLayout
                    .setRefreashClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            // Retry behaves like a pull-to-refresh: it clears the error, shows
                            // progress and reloads from page 1.
                            loadingLayout.hideError();
                            loadingLayout.showProcess();
                            refreshing = true;
                            loadProducts(true);

                        }
                    });

            productListView = (CtripBottomRefreshListView) rootView
                    .findViewById(R.id.recommend_product_list);
            productListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            productListView.setSupportPullToRefresh(true);
            // The footer stays hidden until a successful response reports that more pages exist.
            productListView.hideDefaultFooterView();

            productListView
                    .setFooterViewBackground(R.color.myctrip_bg_color);
            productListView.setOnLoadMoreListener(loadMoreListener);
            productListView.setOnRefreshListener(refreshListener);
            productListView.setAdapter(adapter);

            switchModeButton = (ImageView) rootView
                    .findViewById(R.id.switch_mode);
            switchModeButton.setClickable(true);
            switchModeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Toggles between mode 1 and mode 2, swapping the button icon and logging
                    // which mode was chosen.
                    if (viewMode == 1) {
                        switchModeButton
                                .setImageResource(R.drawable.myctrip_btn_gene_smallpic);
                        viewMode = 2;
                        adapter.setViewMode(2);
                        // Detaching and reattaching the adapter makes the list rebuild every row
                        // with the new mode's layout instead of reusing rows built for the old
                        // one.
                        productListView.setAdapter(null);
                        productListView.setAdapter(adapter);
                        CtripActionLogUtil
                                .logCode("c_myctrip_recommend_twocol");
                    } else {
                        switchModeButton
                                .setImageResource(R.drawable.myctrip_btn_gene_bigpic);
                        viewMode = 1;
                        adapter.setViewMode(1);
                        productListView.setAdapter(null);
                        productListView.setAdapter(adapter);
                        CtripActionLogUtil
                                .logCode("c_myctrip_recommend_onecol");
                    }
                }
            });

            this.backButton = (ImageView) rootView
                    .findViewById(R.id.back_to_myctrip);
            this.backButton.setClickable(true);
            this.backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Handled as if the hardware back key were pressed; see pressBack.
                    pressBack();
                }
            });
            return rootView;
        } catch (Exception e) {
            Log.e(logTag, "OnCreateView", e);
            return null;
        }
    }

    private void loadProducts(final boolean refresh) {
        try {
            // Coordinates are sent as strings, so the -1 fallback from the arguments goes out as
            // "-1.0".
            final GetRecommendsRequest request = new GetRecommendsRequest();
            request.pageSize = pageSize;
            request.tagID = tagId;
            request.cityID = cityId;
            request.coordModel = new CoordinateModel();
            request.coordModel.latitude = String.valueOf(latitude);
            request.coordModel.longitude = String.valueOf(longitude);
            // On a refresh the cached products are cleared and pageIndex is reset before the
            // request takes its page number. In the other order, a refresh would ask for the page
            // after the last one loaded.
            if (refresh) {
                recommendCache.getRecommendProducts().clear();
                pageIndex = 1;
                loadingLayout.hideError();
            }
            request.pageIndex = pageIndex;

            final SenderResultModel resultModel = ctrip.android.view.myctrip.sender.recommend.RecommendSender
                    .sendGetRecommends(recommendCache, request);
            // The request is sent only if the sender allows it and reports it as asynchronous.
            // Otherwise the loading layout shows its error and no callback runs.
            if (resultModel != null
                    && resultModel.isCanSender() && resultModel.isUnSync()) {

                final CtripBussinessExchangeModel.BussinessSendModelBuilder mbuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                        resultModel);
                // The framework shows error info, but its cover and progress are off because
                // loadingLayout shows progress itself.
                mbuilder.setbIsShowErrorInfo(true)
                        .setbShowCover(false).setJumpFirst(false)
                        .setbShowProcess(false);

                final CtripBussinessExchangeModel exchangeModel = mbuilder.create();

                exchangeModel
                        .addServerInterface(new BaseServerInterface() {

                            @Override
                            public void bussinessStar(final SenderResultModel queueModel) {
                            }

                            @Override
                            public void bussinessSuccess(
                                    final String key,
                                    final ResponseModel responseModel, final boolean bisTimeOut) {
                                // Logged at error level on every outcome, success included.
                                Log.e("loadRecommendProducts",
                                        "businessSuccess");
                                // pageIndex is advanced below, so the next load-more asks for the
                                // following page; after page 1 succeeds, scrolling down requests
                                // page 2.
                                loadingLayout.removeProcess();
                                productListView
                                        .onRefreshComplete(true);
                                // 此时缓存的数据是已经对应最新的
                                pageIndex++;
                                // The adapter's list is replaced with the whole cache, not
                                // appended to, so the list always matches what recommendCache
                                // holds.
                                adapter.getProducts().clear();
                                adapter.getProducts().addAll(
                                        recommendCache.getRecommendProducts());
                                adapter.notifyDataSetChanged();
                                productListView
                                        .onLoadMoreComplete(true);
                                // 显示标题栏中的商品数量
                                if (refreshing) {
                                    // Only on a refresh: with a total of 42 the header reads
                                    // "42个推荐产品".
                                    productCountView
                                            .setVisibility(View.VISIBLE);
                                    productCountView
                                            .setText(recommendCache
                                                    .getTotalCount()
                                                    + "个"
                                                    + "推荐产品");
                                }

                                if (refreshing) {
                                    // An empty result hides the list and shows the no-data view
                                    // instead.
                                    if (recommendCache.getTotalCount() == 0) {
                                        productListView
                                                .setVisibility(View.GONE);
                                        final ResponseModel noDataError = new ResponseModel();
                                        noDataError
                                                .setErrorCode(90001);
                                        loadingLayout
                                                .showNoDataError();
                                    } else {
                                        productListView
                                                .setVisibility(View.VISIBLE);
                                    }
                                    productListView.resetAll();
                                }
                                // When the cache reports more pages the footer offers them;
                                // otherwise it shows the end-of-list prompt and load-more stops.
                                if (recommendCache.hasMore()) {
                                    productListView
                                            .showDefaultFooterView();
                                } else {
                                    productListView.onAllLoaded();
                                    productListView
                                            .setPromptText("没有更多结果了");
                                }
                                // Both flags are cleared on every outcome, so the next pull or
                                // scroll can start a request.
                                refreshing = false;
                                loadingMore = false;
                            }

                            @Override
                            public void bussinessFail(
                                    final String key,
                                    final ResponseModel responseModel,
                                    final boolean bisSyncTimeOut) {
                                Log.e("loadRecommendProducts",
                                        "businessFail : "
                                                + responseModel
                                                .getErrorCode()
                                                + " : "
                                                + responseModel
                                                .getErrorInfo());
                                loadingLayout.removeProcess();
                                // Only a failed refresh shows the error view, built with code
                                // 10001. A failed load-more just ends the footer's loading state
                                // and keeps the products already shown.
                                if (refreshing) {
                                    productListView
                                            .onRefreshComplete(false);
                                    final ResponseModel error = new ResponseModel();
                                    error.setErrorCode(10001);
                                    loadingLayout.showErrorInfo(error);
                                }
                                if (loadingMore) {
                                    productListView
                                            .onLoadMoreComplete(false);
                                }
                                refreshing = false;
                                loadingMore = false;
                            }

                            @Override
                            public void bussinessCancel(final String key,
                                                        final ResponseModel responseModel) {
                                Log.e("loadRecommendProducts",
                                        "businessCancel");
                                loadingLayout.removeProcess();
                                // A cancellation ends any pull or footer loading without showing
                                // an error.
                                if (refreshing) {
                                    productListView
                                            .onRefreshComplete(false);
                                }
                                if (loadingMore) {
                                    productListView
                                            .onLoadMoreComplete(false);
                                }
                                refreshing = false;
                                loadingMore = false;
                            }
                        });

                // The host activity must be a CtripBaseActivityV2; any other type throws here, and
                // the catch below logs it.
                CtripServerManager.getTargetNow(exchangeModel, this,
                        (CtripBaseActivityV2) getActivity());
            } else {
                loadingLayout.showError();
            }
        } catch (Exception e) {
            Log.e(logTag, "loadRecommendProducts", e);
        }

    }

    private CtripBottomRefreshListView.OnLoadMoreListener loadMoreListener = new CtripBottomRefreshListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Further scroll triggers are ignored while a page request is outstanding.
            if (!loadingMore) {
                loadingMore = true;
                loadProducts(false);
            }
        }
    };

    private CtripBottomRefreshListView.IOnRefreshListener refreshListener = new CtripBottomRefreshListView.IOnRefreshListener() {

        @Override
        public void OnRefresh() {
            // The pull is skipped if a refresh is already running, including the initial load.
            if (!refreshing) {
                refreshing = true;
                loadProducts(true);
            }
        }
    };

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load runs here, after onCreateView has built the views it uses; refreshing is
        // already true from its initial value.
        loadProducts(true);
    }

    /**
     * 处理返回键事件
     */
    final void pressBack() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof CtripBaseActivityV2) {
            // Builds a back key-down event and passes it to the activity's onKeyDown, so the
            // on-screen button acts like the hardware back key. With any other host activity
            // nothing happens.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) activity).onKeyDown(KeyEvent.KEYCODE_BACK,
                    event);
        }
    }
}
