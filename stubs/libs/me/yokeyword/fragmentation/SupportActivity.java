/*
 * Stand-in for the Fragmentation library (androidx flavour): an AppCompatActivity that loads
 * several root fragments into one container, switches which one shows, and routes Back through
 * onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds all fragments to the container (tag = class name) and hides all but showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportFragment.load(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    /** The fragment of this class that loadMultipleRootFragment added (also after a restore), or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    /** Shows this fragment and hides the others in its container. */
    public void showHideFragment(SupportFragment show) {
        SupportFragment.showHide(getSupportFragmentManager(), show);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Default: the usual Back (pops a fragment back stack, else finishes). */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
