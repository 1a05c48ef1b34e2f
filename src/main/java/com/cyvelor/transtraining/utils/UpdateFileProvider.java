/*
 * Inherits all of FileProvider's behaviour and adds no members.
 */
package com.cyvelor.transtraining.utils;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
