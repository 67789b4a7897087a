/*
 * Contract that pairs a test on an ActionKey with a transform built from an ActionSource.
 */
package unnamed;

public interface ActionFilter {
  boolean accepts(ActionKey key);

  ActionTransform transform(ActionSource instance);
}
