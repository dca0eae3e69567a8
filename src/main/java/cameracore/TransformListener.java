/*
 * Callback type with one method that receives a TransformInfo value.
 */
package cameracore;

public interface TransformListener {
  void onTransformInfo(TransformInfo transformInfo);
}
