/*
 * Plays a vertically paged feed of looping videos and lets the user collect the current one,
 * download it or set it as wallpaper. initData wires the pager and a single shared VideoView,
 * loads the items, then posts playback of page 0. On each page change, playPosition moves that one
 * VideoView into the selected page's container, updates currentPosition and refreshes the collect
 * icon. Collect state lives in LitePal rows keyed by imgId. Wallpaper and download clicks only
 * record the clicked id, and onClickDispatch runs the action for the page current at that time.
 */
package com.melrivel.wallpager.fragment;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dingmouren.videowallpaper.VideoWallpaper;
import xyz.doikki.videoplayer.player.VideoView;
import com.melrivel.wallpager.App;
import com.melrivel.wallpager.R;
import com.melrivel.wallpager.ad.AdFragment;
import com.melrivel.wallpager.entity.FragmentChangeEvent;
import com.melrivel.wallpager.entity.TiktokBean;
import com.melrivel.wallpager.toktik.PreloadManager;
import com.melrivel.wallpager.toktik.TikTokAdapter;
import com.melrivel.wallpager.toktik.TikTokController;
import com.melrivel.wallpager.toktik.TikTokDataLoader;
import com.melrivel.wallpager.toktik.TikTokRenderViewFactory;
import com.melrivel.wallpager.toktik.TikTokUtils;
import com.melrivel.wallpager.toktik.VerticalViewPager;
import com.rxjava.rxlife.h_2;

import androidx.core.view.ViewCompat;

import xyz.doikki.videoplayer.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import k.f.i.r;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    /**
     * Attached to videoView once in initPlayer; playPosition adds each selected page's tikTokView
     * to it as a control component.
     */
    private TikTokController controller;
    private TikTokAdapter adapter;
    /**
     * Backing list shared with the adapter and filled by loadBeans; every position used below
     * indexes into it, so it must be loaded before any page plays or any button acts.
     */
    private List<TiktokBean> beans = new ArrayList<>();
    private VideoWallpaper wallpaper;
    /**
     * One player reused for every page: playPosition releases it, detaches it and re-adds it to
     * the selected page.
     */
    private VideoView videoView;
    /**
     * Index of the page now playing, starting at 0; only playPosition changes it, and the buttons
     * and preload calls read it.
     */
    private int currentPosition;
    /**
     * Turns video URLs into play URLs and pauses or resumes preloading as the pager's scroll state
     * changes.
     */
    private PreloadManager proxyCache;


    /**
     * Success callback of downloadVideo's request chain; its argument is unused, and it only shows
     * the success tip and closes the loading overlay opened before the request.
     */
    private void onDownloadSuccess(String videoFilePath) throws Throwable {
        showTip(mViewPager, "下载成功");
        hideLoading();
    }

    /**
     * Failure callback of downloadVideo's request chain; it shows the failure tip (下载失败) and
     * closes the loading overlay.
     */
    private void onDownloadError(Throwable throwable) throws  Throwable{
        showTip(mViewPager, "下载失败");
        hideLoading();
    }

    /**
     * Runs through mViewPager.post from initData, which defers the start until the queued message
     * runs, because playPosition only plays a page whose view is already a child of the pager.
     */
    private void playFirst() {
        playPosition(0);
    }

    /**
     * Success callback of setWallpaper's request chain; it passes the captured target path to
     * wallpaper.b, not the callback value, and then closes the loading overlay.
     */
    private void onWallpaperReady(String wallpaperPath, String s) throws Throwable {
        wallpaper.b(getActivity(), wallpaperPath);
        hideLoading();
    }

    /**
     * Failure path of the wallpaper request, with the same tip and overlay cleanup as
     * onDownloadError.
     */
    private  void onWallpaperError(Throwable throwable) throws  Throwable{
        showTip(mViewPager, "下载失败");
        hideLoading();
    }

    /**
     * Applies the current item through wallpaper.b and picks a path by source: assets items are
     * copied into the download directory first, remote files already saved are used directly, and
     * all others go through the request chain while loading shows. The file name is the URL text
     * after the last slash, e.g. a URL ending in /v/abc.mp4 is saved as downloadPath + abc.mp4;
     * with no slash, lastIndexOf gives -1, so the whole URL is used.
     */
    @SuppressLint("CheckResult")
    private void setWallpaper() {

        TiktokBean tiktokBean = beans.get(currentPosition);
        if (tiktokBean != null) {
            if (tiktokBean.videoDownloadUrl.startsWith("assets")) {
                //assets文件夹中
                copyAssetToCache(tiktokBean.videoDownloadUrl, true);
            } else {
                String saveDirPath = App.getInstance().getDownloadPath();
                String suffix = tiktokBean.videoDownloadUrl.substring(tiktokBean.videoDownloadUrl.lastIndexOf("/") + 1);
                String wallpaperPath = saveDirPath + suffix;
                if (new File(wallpaperPath).exists()) {
                    //已经下载过，直接替换壁纸
                    wallpaper.b(getActivity(), wallpaperPath);
                } else {
                    showLoading("");
                    // The success lambda captures wallpaperPath so onWallpaperReady gets the
                    // target file rather than relying on the callback value s.
                    r.n(tiktokBean.videoDownloadUrl)
                            .c(wallpaperPath)
                            .g(h_2.c(this))
                            .a(s -> onWallpaperReady(wallpaperPath, s), e -> onWallpaperError(e));
                }
            }
        }
    }

    /**
     * Scans the attached children for the one whose ViewHolder.position matches and moves the
     * shared videoView into it. If no child matches, nothing plays and currentPosition keeps its
     * old value. Every child's tag must be a TikTokAdapter.ViewHolder.
     */
    private void playPosition(int position) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPager.getChildAt(i);
            TikTokAdapter.ViewHolder viewHolder = (TikTokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.position != position) continue;

            // The player is released and detached before it is re-added, because a view can have
            // only one parent and addView below would throw while the old page still holds it.
            videoView.release();
            TikTokUtils.removeViewFromParent(videoView);
            TiktokBean bean = beans.get(position);
            // Reads LitePal so the collect icon matches the new page before it starts playing.
            refreshCollectState(bean);
            // The proxy URL is computed for assets items too, but for them it is only logged.
            String proxyUrl = proxyCache.getPlayUrl(bean.videoDownloadUrl);
            L.d("startPlay: " + "position: " + position + "  url: " + proxyUrl);
            if (bean.videoDownloadUrl.startsWith("assets")) {
                try {
                    // Assets items play from a file descriptor; on IOException only the stack
                    // trace is printed, and the steps below still run.
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd(bean.videoDownloadUrl);
                    videoView.setAssetFileDescriptor(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                videoView.setUrl(proxyUrl);
            }
            // The controller gets the page's overlay view, and the player goes in at index 0 so it
            // is drawn beneath the page's other children.
            controller.addControlComponent(viewHolder.tikTokView, true);
            viewHolder.playerContainer.addView(videoView, 0);
            videoView.start();
            // Set only after a match, so the early return in onPageSelected compares against the
            // page that is actually playing.
            currentPosition = position;
            break;
        }
    }

    /**
     * Copies an assets file to the download path and then either passes it to wallpaper.b or shows
     * the download tip; an existing copy is reused without copying again. The target is
     * downloadPath joined by plain concatenation with the full assets path, so every directory in
     * that path must already exist for FileOutputStream to open the file.
     */
    private void copyAssetToCache(String assetsPath, boolean setWallpaper) {
        String saveDirPath = App.getInstance().getDownloadPath();
        String wallpaperPath = saveDirPath + assetsPath;
        File savedFile = new File(wallpaperPath);
        if (savedFile.exists()) {
            if (setWallpaper) {
                wallpaper.b(getActivity(), wallpaperPath);
            } else {
                showTip(ivCollect, "下载成功");
            }
        } else {
            AssetManager assets = getActivity().getAssets();
            try (InputStream is = assets.open(assetsPath);
                 FileOutputStream os = new FileOutputStream(savedFile)) {
                // Copies in 1 KB chunks until read returns -1 at the end of the stream;
                // try-with-resources also closes both streams if an error occurs.
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                is.close();
                if (setWallpaper) {
                    wallpaper.b(getActivity(), wallpaperPath);
                } else {
                    showTip(ivCollect, "下载成功");
                }
            } catch (IOException e) {
                // On IOException only the stack trace is printed: the user gets no tip and no
                // wallpaper change.
                e.printStackTrace();
            }

        }
    }

    private void removeCollect(TiktokBean tiktokBean) {
        // Collect state is keyed by imgId. Only the first matching row is deleted, and the state
        // and icon change only if a row was found.
        List<TiktokBean> tiktokBeans = LitePal.where("imgId = ?", tiktokBean.imgId).find(TiktokBean.class);
        if (tiktokBeans != null && tiktokBeans.size() > 0) {
            tiktokBeans.get(0).delete();
            tiktokBean.isCollect = false;
            ivCollect.setBackgroundResource(R.mipmap.collect_icon);
        }
    }


    /**
     * Saves the current item's video with the same three cases and the same file naming as
     * setWallpaper; if the remote file is already saved, it only shows the success tip and sends
     * no new request.
     */
    private void downloadVideo() {
        TiktokBean tiktokBean = beans.get(currentPosition);
        if (tiktokBean != null) {
            if (tiktokBean.videoDownloadUrl.startsWith("assets")) {
                //assets文件夹中
               copyAssetToCache(tiktokBean.videoDownloadUrl, false);
            } else {
                final String saveDirPath = App.getInstance().getDownloadPath();
                String suffix = tiktokBean.videoDownloadUrl.substring(tiktokBean.videoDownloadUrl.lastIndexOf("/") + 1);
                String wallpaperPath = saveDirPath + suffix;
                if (new File(wallpaperPath).exists()) {
                    //已经下载过
                    showTip(mViewPager, "下载成功");
                } else {
                    showLoading("");
                    r.n(tiktokBean.videoDownloadUrl)
                            .c(wallpaperPath)
                            .g(h_2.c(this))
                            .a(s -> onDownloadSuccess(s), e -> onDownloadError(e));
                }
            }
        }
    }

    /**
     * Any LitePal row with the bean's imgId counts as collected; the result is written to
     * bean.isCollect, which the collect click later uses to choose between save and remove.
     */
    private void refreshCollectState(TiktokBean tiktokBean) {
        List<TiktokBean> tiktokBeans = LitePal.where("imgId = ?", tiktokBean.imgId).find(TiktokBean.class);
        boolean isCollect = tiktokBeans != null && tiktokBeans.size() > 0;
        tiktokBean.isCollect = isCollect;
        if (isCollect) {
            ivCollect.setBackgroundResource(R.mipmap.collected_icon);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.collect_icon);
        }
    }

    /**
     * Order matters here: the adapter must exist before loadBeans calls notifyDataSetChanged, and
     * the player must exist before the posted playFirst runs.
     */
    @Override
    protected void initData() {
        setTransparentStatusBar();
        wallpaper = new VideoWallpaper();
        initViewPager();
        initPlayer();
        proxyCache = PreloadManager.getInstance(getActivity());

        loadBeans();

        mViewPager.setCurrentItem(0);
        mViewPager.post(this::playFirst);
    }

    private void initPlayer() {
        videoView = new VideoView(getActivity());
        // The player loops, and its render factory and controller are attached once here and
        // reused for every page.
        videoView.setLooping(true);

        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        controller = new TikTokController(getActivity());
        videoView.setVideoController(controller);
    }

    private void initViewPager() {
        // Keeps 4 pages on each side attached, which widens the set of children that playPosition
        // can find.
        mViewPager.setOffscreenPageLimit(4);
        adapter = new TikTokAdapter(beans);
        mViewPager.setAdapter(adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tracks the scroll direction and passes it to the preloader: preloading is paused while
        // the pager is dragging or settling and resumed when it is idle.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean scrollingBackward;
            private int lastPosition;
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                super.onPageScrolled(position, offset, offsetPixels);
                // The reported position is the page at the top edge. Dragging back from page 5
                // reports 4, so scrollingBackward becomes true; dragging forward keeps reporting
                // 5, which returns here and leaves the previous value.
                if (position == lastPosition) {
                    return;
                }
                scrollingBackward = position < lastPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Sampled when a drag starts, so the direction is measured from the page the
                    // user started on.
                    lastPosition = mViewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Passes currentPosition, the page that is actually playing, not the pager's
                    // current item.
                    proxyCache.resumePreload(currentPosition, scrollingBackward);
                } else {
                    proxyCache.pausePreload(currentPosition, scrollingBackward);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does nothing, so its video is not
                // restarted.
                if (position == currentPosition) {
                    return;
                }
                playPosition(position);
            }
        });
    }

    /**
     * On API 21 and above, makes the status bar transparent and sets the top system inset to 0
     * while keeping the left, right and bottom insets, so the content extends under the status
     * bar.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((view, insets) -> {
                // The view's default inset handling runs first, and only the top value of the
                // returned insets is replaced.
                WindowInsets defaultInsets = view.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom()
                );
            });
            ViewCompat.requestApplyInsets(decorView);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        }
    }

    /**
     * Id of the last clicked action button; onClickDispatch reads it to choose what to run.
     */
    private int clickedId;

    /**
     * Collect toggles at once, based on the bean's isCollect flag. Wallpaper and download are not
     * run here: they go through dispatchClick, and clickedId records which one onClickDispatch
     * should run.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivCollect, R.id.ivSetting, R.id.ivDownload})
    public void onViewClick(View view) {
        clickedId = view.getId();
        switch (view.getId()) {
            case R.id.ivSetting:
                //设置壁纸
                dispatchClick(false, false);
                break;
            case R.id.ivDownload:
                //下载壁纸
                dispatchClick(false, false);
                break;
            case R.id.ivCollect:
                TiktokBean tiktokBean = beans.get(currentPosition);
                if (tiktokBean != null) {
                    if (tiktokBean.isCollect) {
                        removeCollect(tiktokBean);
                    } else {
                        // save inserts a LitePal row, which refreshCollectState and removeCollect
                        // later find by imgId.
                        tiktokBean.save();
                        tiktokBean.isCollect = true;
                        ivCollect.setBackgroundResource(R.mipmap.collected_icon);
                    }
                }
                break;
        }
    }

    /**
     * Runs the deferred wallpaper or download action for whichever page is current at that moment;
     * any other id, including ivCollect, does nothing.
     */
    @Override
    protected void onClickDispatch() {
        switch (clickedId) {
            case R.id.ivSetting:
                //设置壁纸
               setWallpaper();
                break;
            case R.id.ivDownload:
                //下载壁纸
                downloadVideo();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (proxyCache != null){
            proxyCache.removeAllPreloadTask();
        }
        if (videoView != null){
            videoView.release();
        }
    }

    /**
     * Runs on the main thread because it controls the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerChange(FragmentChangeEvent event) {
        if (event.isShow) {
            videoView.resume();
        } else {
            videoView.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * This registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void onViewReady() {
        EventBus.getDefault().register(this);

    }


    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Appends rather than replaces, so each call adds the loaded items again; the adapter shares
     * this list and is then told to refresh.
     */
    public void loadBeans() {
        List<TiktokBean> items = TikTokDataLoader.load(getActivity());
        beans.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
