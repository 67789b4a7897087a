package unnamed;

/** StepTone under the name the start form's project rows use. */
public interface ChipTone {
    StepTone Question = StepTone.Question;
    StepTone Neutral = StepTone.Neutral;
}
