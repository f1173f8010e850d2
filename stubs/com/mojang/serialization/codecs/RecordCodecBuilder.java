// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: a decoder of fields from a JSON object, which apply
// turns into the record's constructor.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    public static final class Instance<O> {
        private Instance() { }
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.decoder::apply;
    }

    /** One field, read from JSON by the decoder. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<JsonObject, F> decoder) { return new RecordCodecBuilder<>(decoder); }

    public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<F, R> function) {
        return new RecordCodecBuilder<>(json -> function.apply(decoder.apply(json)));
    }
}
