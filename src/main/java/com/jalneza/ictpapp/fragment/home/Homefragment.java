/*
 * An empty fragment class; everything it does comes from BaseFragment.
 */
package com.jalneza.ictpapp.fragment.home;

import com.jalneza.ictpapp.base.fragment.BaseFragment;

public class Homefragment extends BaseFragment {
}
