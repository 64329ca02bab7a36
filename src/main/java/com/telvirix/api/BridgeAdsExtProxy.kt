package com.telvirix.api

/** The app's ads, as the popup module may use them. */
interface BridgeAdsExtProxy
