// Stand-in for the app's button tone enum, named ButtonTone, with the tones the code uses.
package unnamed;

public enum ButtonTone {
    Danger
}
