package com.obraren.sociallib.fragment;

/** The topic page of the "new" social tab. */
public class SocialNewFragment extends SocialFragment {
}
