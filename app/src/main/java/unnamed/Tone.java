package unnamed;

/** StepTone under the name InboxComposables uses. */
public interface Tone {
    StepTone Stopped = StepTone.Stopped;
    StepTone Neutral = StepTone.Neutral;
}
