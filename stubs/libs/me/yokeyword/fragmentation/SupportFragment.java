/*
 * Stand-in for the Fragmentation library (androidx flavour): a Fragment that loads child root
 * fragments, switches which child shows, and calls onSupportVisible() each time it becomes visible
 * to the user (resumed, not hidden, and its parent fragment visible), after initView/initData.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    private boolean supportVisible;

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        load(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    /** The child of this class that loadMultipleRootFragment added (also after a restore), or null. */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getChildFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    public void showHideFragment(SupportFragment show) {
        showHide(getChildFragmentManager(), show);
    }

    /** Called on the main thread each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
        }
    }

    static void load(FragmentManager fm, int containerId, int showPosition, SupportFragment[] fragments) {
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            t.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) t.hide(fragments[i]);
        }
        t.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, Fragment show) {
        FragmentTransaction t = fm.beginTransaction().show(show);
        for (Fragment f : fm.getFragments()) {
            if (f != show && f.getId() == show.getId() && !f.isHidden()) t.hide(f);
        }
        t.commitAllowingStateLoss();
    }
}
