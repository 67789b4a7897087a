package go.lab.inbox.ui.voice

import android.app.Activity

/** The voice answer screen that an item notification's Voice button opens. */
class VoiceActivity : Activity()
