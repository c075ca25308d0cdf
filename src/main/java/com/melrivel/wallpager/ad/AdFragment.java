/*
 * Base for fragments that route their clicks through dispatchClick, with a Toast helper and one
 * loading dialog. onViewReady runs after BaseFragment has bound the views and run initData, and
 * dispatchClick ignores both flags and calls onClickDispatch at once.
 */
package com.melrivel.wallpager.ad;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melrivel.wallpager.base.BaseFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/** With no ad service built in, a click goes straight on. */
public abstract class AdFragment extends BaseFragment {
    /**
     * Holds only the latest dialog; hideLoading needs a prior showLoading, since the field starts
     * null, and a second showLoading replaces the reference to the first.
     */
    private QMUITipDialog loading;

    protected abstract void onClickDispatch();

    protected abstract void onViewReady();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    protected void dispatchClick(boolean showInterstitialAd, boolean showRewardAd) {
        onClickDispatch();
    }

    protected void showTip(View view, String tip) {
        Toast.makeText(view.getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(String tip) {
        loading = new QMUITipDialog.Builder(getContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip).create();
        loading.show();
    }

    protected void hideLoading() {
        loading.dismiss();
    }
}
