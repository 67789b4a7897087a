package unnamed;

/** What the speech recognizer has heard so far (PartialText while the user speaks). */
public interface RecognitionResult {
}
