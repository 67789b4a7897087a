package unnamed;

/** The case numbers the notification builder switches on, one per enum constant in declared order. */
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ItemKind = cases(ItemKind.values().length);
    public static final int[] $SwitchMap$unnamed$ActionType = cases(ActionType.values().length);

    private static int[] cases(int count) {
        int[] map = new int[count];
        for (int i = 0; i < count; i++) {
            map[i] = i + 1;
        }
        return map;
    }
}
