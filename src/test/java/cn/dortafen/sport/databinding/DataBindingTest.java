/*
 * Inflates one data-bound layout through its generated binding class. The test checks that the
 * binding's fields are the very views in the inflated tree and that the mapping tags are replaced
 * by the binding tag. It also checks that the three-argument inflate attaches the root to a given
 * parent.
 */
package cn.dortafen.sport.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.dortafen.sport.R;

/** A data-bound layout inflated through the binding runtime and the app's mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    /**
     * An AppCompat theme lets the layout's AppCompat attributes resolve during inflation.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    @Test
    public void inflatedLayoutFillsTheBindingWithItsOwnViews() {
        V2ActivityBloodOxygenBinding binding = V2ActivityBloodOxygenBinding.inflate(LayoutInflater.from(context));
        View root = binding.getRoot();

        // The static inflate returns the generated Impl subclass rather than only the abstract
        // binding type.
        assertTrue(binding instanceof V2ActivityBloodOxygenBindingImpl);
        assertSame(root, binding.rootView);
        // Each field must be the same instance findViewById returns from the root.
        assertSame(root.findViewById(R.id.app_bar), binding.appBar);
        assertSame(root.findViewById(R.id.top_recycleview), binding.topRecycleview);
        assertSame(root.findViewById(R.id.tv_time_title), binding.tvTimeTitle);
        assertSame(root.findViewById(R.id.xtvStart), binding.xtvStart);
        // the root tag now names the binding, and the mapping tags are cleared
        assertSame(binding, root.getTag(com.android.databinding.library.R.id.dataBinding));
        assertNull(root.getTag());
        assertNull(((ViewGroup) root).getChildAt(0).getTag());
        // a binding attached to a parent is the parent's new child
        LinearLayout parent = new LinearLayout(context);
        // With attach set to true, the inflated root becomes the new parent's first child, at
        // index 0.
        V2ActivityBloodOxygenBinding attached = V2ActivityBloodOxygenBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(parent.getChildAt(0), attached.getRoot());
    }
}
