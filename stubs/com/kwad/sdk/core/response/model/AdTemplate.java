package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou SDK's ad answer (the Kuaishou SDK is not served): the ads it holds. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
