/*
 * Lets fragments get their host activity already cast to BaseActivity.
 */
package com.norvivel.androidapp_paid.fragments;

import androidx.fragment.app.Fragment;

import com.norvivel.androidapp_paid.activities.BaseActivity;

public class BaseFragment extends Fragment {
    BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
