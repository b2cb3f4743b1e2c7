package com.google.android.gms.c;

/**
 * A step that k, m, o, s and t each implement: one pass over the shared f (the two arrays are not read).
 */
interface h
{
  void zzc(byte[] input, byte[] output);
}
