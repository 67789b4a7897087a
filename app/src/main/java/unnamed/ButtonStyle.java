package unnamed;

/** ButtonTone under the name ListItemUtils uses. */
public interface ButtonStyle {
    ButtonTone Primary = ButtonTone.Primary;
    ButtonTone Danger = ButtonTone.Danger;
    ButtonTone Plain = ButtonTone.Plain;
}
