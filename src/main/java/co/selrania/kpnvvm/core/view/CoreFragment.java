/*
 * Empty Fragment subclass that adds no state or behaviour to androidx Fragment.
 */
package co.selrania.kpnvvm.core.view;

import androidx.fragment.app.Fragment;

public class CoreFragment extends Fragment {

}
