/*
 * Checks under Robolectric that setContentView inflates activity_modify_password into the
 * generated ModifyPasswordBindingImpl. Its fields must be the very views now in the activity. The
 * included toolbar layout must carry its own IncludeToolbarBindingImpl, found from one of its
 * views. The last assert shows that findBinding on a view of the outer layout returns the outer
 * binding, not the included one.
 */
package app.databinding2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;

import com.selsavan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void setContentViewGivesTheImplWithItsViewsAndTheIncludedToolbar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ModifyPasswordBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_modify_password);

        assertTrue(binding instanceof ModifyPasswordBindingImpl);
        assertSame(activity.findViewById(R.id.origin_password_edit), binding.originPasswordEdit);
        assertNotNull(binding.okButton);
        assertNotNull(binding.imgEye1);

        // findBinding starts from tv_title, a view inside the included layout, so it returns the
        // include's binding rather than the outer one.
        IncludeToolbarBinding toolbar = DataBindingUtil.findBinding(activity.findViewById(R.id.tv_title));
        assertTrue(toolbar instanceof IncludeToolbarBindingImpl);
        assertSame(activity.findViewById(R.id.toolbar), toolbar.toolbar);
        assertSame(binding.getRoot(), DataBindingUtil.findBinding(binding.okButton).getRoot());
    }
}
