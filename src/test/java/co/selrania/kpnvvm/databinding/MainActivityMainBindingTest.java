/*
 * Inflates the inbox layout under the app theme through DataBindingUtil and checks each generated
 * binding field against findViewById on the root. The footer is checked through its own nested
 * binding, whose container is the view with id footer.
 */
package co.selrania.kpnvvm.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.selrania.kpnvvm.R;

/**
 * The inbox layout inflated through DataBindingUtil and the app's mapper: every field is the view of its id, the
 * footer is the included missing-permission layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityMainBindingTest {

    @Test
    public void bindsEveryViewOfTheInboxLayout() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Inflated with no parent and not attached, so the binding's root is the layout's own root
        // view.
        MainActivityMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_activity_main, null, false);
        View root = binding.getRoot();

        // The root's tag is null after binding.
        assertNull(root.getTag());
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(root.findViewById(R.id.listContainer), binding.listContainer);
        // list is not checked by id; it has to be a direct child of listContainer.
        assertSame(binding.listContainer, binding.list.getParent());
        assertSame(root.findViewById(R.id.user_feedback_box), binding.userFeedbackBox);
        assertSame(root.findViewById(R.id.icon_empty), binding.iconEmpty);
        assertSame(root.findViewById(R.id.progress_circular), binding.progressCircular);
        assertSame(root.findViewById(R.id.txtTitle), binding.txtTitle);
        assertSame(root.findViewById(R.id.txtSubtitle), binding.txtSubtitle);
        // The included layout's root takes the id footer, so the nested binding's container field
        // is that view.
        assertSame(root.findViewById(R.id.footer), binding.footer.container);
        assertSame(root.findViewById(R.id.btn_grant_permission), binding.footer.btnGrantPermission);
        assertSame(root.findViewById(R.id.btn_cancel), binding.footer.btnCancel);
    }
}
