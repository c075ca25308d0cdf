/*
 * Inflates the subclass layout, binds ButterKnife fields once the view exists and then calls
 * initData, and unbinds in onDestroyView so the bound fields let go of the destroyed view.
 */
package com.melrivel.wallpager.base;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.Fragment;

import butterknife.*;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
