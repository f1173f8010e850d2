// Stand-in for Mojang DataFixerUpper's Codec: here it only decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface Codec<A> {
    A decode(JsonObject json);
}
