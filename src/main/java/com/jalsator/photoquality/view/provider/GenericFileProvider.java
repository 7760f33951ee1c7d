/*
 * Adds nothing to FileProvider, so it behaves exactly like it.
 */
package com.jalsator.photoquality.view.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
