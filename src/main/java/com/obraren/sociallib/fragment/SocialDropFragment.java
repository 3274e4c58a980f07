package com.obraren.sociallib.fragment;

/** The topic page of the "drop" social tab. */
public class SocialDropFragment extends SocialFragment {
}
