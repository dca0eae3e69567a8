/*
 * Encodes values for messaging. Lists are encoded item by item into new lists, and null, strings,
 * numbers and booleans pass through as they are. Every other object becomes a long id.
 */
package messaging;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class MessageCodec {
  private final Map<Object, Long> ids = new IdentityHashMap<>();

  public Object encode(Object value) {
    if (value instanceof List) {
      List<Object> encoded = new ArrayList<>();
      for (Object item : (List<?>) value) {
        encoded.add(encode(item));
      }
      return encoded;
    }
    if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
      return value;
    }
    // Ids count up from 0 in first-seen order and match by identity. A first object gets 0 and a
    // second gets 1; the first object seen again gets 0, and an equal but distinct object gets a
    // new id.
    return ids.computeIfAbsent(value, k -> (long) ids.size());
  }
}
