package net.minecraft;

/** Stand-in for the game's RenderTickCounter, handed to HUD callbacks. */
public class class_9779 {}
