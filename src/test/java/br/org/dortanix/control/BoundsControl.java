package br.org.dortanix.control;

import br.org.dortanix.javatv.jni.PlayerNative;

import javax.media.Control;

/** A control of the tests' controls.properties, that reads its player's properties. */
public class BoundsControl extends PropertyBasedControl implements Control {
  public BoundsControl(PlayerNative player) {
    super(player);
  }

  public java.awt.Component getControlComponent() {
    return null;
  }
}
