package net.minecraft;

/** Stand-in for the game's TextRenderer: class_332 draws text with an AWT font instead. */
public class class_327 {}
