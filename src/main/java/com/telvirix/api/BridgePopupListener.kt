package com.telvirix.api

/** The app's listener to the popup module. */
interface BridgePopupListener
