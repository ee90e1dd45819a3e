/*
 * Encodes an assignments record by casting the encoder context to a RegistryEntry and adding the
 * record's assignments value under the single "assignments" descriptor.
 */
package unnamed;

import java.io.IOException;

public final class AssignmentsEncoder implements ExtensionMarker {
  public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();

  public static final FieldDescriptor ASSIGNMENTS_DESCRIPTOR =
      FieldDescriptor.of("assignments");

  @Override
  public final void encode(Object proto, Object objectEncoderContext)
      throws IOException {
    // Both casts, here and to AssignmentsData below, throw ClassCastException for any other input
    // type.
    AssignmentsRecord assignmentsRecord = (AssignmentsRecord) proto;
    RegistryEntry context = (RegistryEntry) objectEncoderContext;
    context.add(
        ASSIGNMENTS_DESCRIPTOR, ((AssignmentsData) assignmentsRecord).assignments);
  }
}
