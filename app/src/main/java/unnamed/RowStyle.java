// The app's ChipState under the name AppUtils's option row uses (RowStyle.On, RowStyle.Plain).
package unnamed;

public interface RowStyle {
    ChipState On = ChipState.On;
    ChipState Plain = ChipState.Plain;
}
