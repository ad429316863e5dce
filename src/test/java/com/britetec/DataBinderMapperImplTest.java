/*
 * Checks, under Robolectric, that the app's generated data-binding mapper binds the permission
 * dialog through its Impl class and returns layout ids for root tags. It also checks that the
 * mapper throws for a view whose root does not belong to the requested layout, and returns no
 * binding and id 0 for a layout without a binding class.
 */
package com.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.britetec.databinding.DialogPermissionBinding;
import com.britetec.databinding.DialogPermissionBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * The application is wrapped in AppTheme so that layouts resolving theme attributes can
     * inflate.
     */
    final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindingLayoutIsBoundByItsImplWithItsViews() {
        DialogPermissionBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission, null, false);

        assertTrue(binding instanceof DialogPermissionBindingImpl);
        assertNotNull(binding.mbOk);
        // The same binding is read back from the root view, which shows the binding was attached
        // to it during inflation.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // The root tag of the dialog's layout maps back to its layout id.
        assertEquals(R.layout.dialog_permission, mapper.getLayoutId("layout/dialog_permission_0"));
    }

    @Test
    public void rootTagOfAnotherLayoutIsRefused() {
        View splash = inflater.inflate(R.layout.activity_splash, null, false);

        // The splash layout's root is passed with the dialog's layout id, and the mapper must
        // throw rather than bind it.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, splash, R.layout.dialog_permission));
    }

    @Test
    public void layoutWithoutBindingClassHasNoBinding() {
        View row = inflater.inflate(R.layout.item_music_list, null, false);

        assertNull(mapper.getDataBinder(null, row, R.layout.item_music_list));
        // getLayoutId returns 0 for tags it does not know, including one without the layout
        // prefix.
        assertEquals(0, mapper.getLayoutId("layout/item_music_list_0"));
        assertEquals(0, mapper.getLayoutId("binding_1"));
    }
}
