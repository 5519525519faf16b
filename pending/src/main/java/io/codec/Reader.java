/*
 * Read-side contract: reports size, null and empty state, reads doubles, longs, names and
 * serializer-driven values, and looks up a JSON child for a descriptor.
 */
package io.codec;

import app.meta.ClassDescriptor;

import json.JsonValue;

import serialization.Serializer;

public abstract interface Reader
{
	public abstract int size();
	public abstract double readDouble();
	public abstract long readLong();
	public abstract String readName();
	public abstract boolean isNull();
	public abstract boolean isEmpty();
	public abstract Object readValue(Serializer serializer);
	public abstract JsonValue lookupChild(ClassDescriptor descriptor);
}
