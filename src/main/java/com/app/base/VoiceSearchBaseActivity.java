package com.app.base;

import app.common.base.BaseTitleActivity;

/**
 * The base of the main screen (VoiceSearchActivity): a screen with a title bar.
 */
public abstract class VoiceSearchBaseActivity extends BaseTitleActivity {
}
