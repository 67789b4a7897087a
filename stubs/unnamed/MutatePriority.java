// Stand-in for compose-foundation's MutatePriority (also named ft1).
package unnamed;

public enum MutatePriority {
    Default,
    UserInput,
    PreventUserInput
}
