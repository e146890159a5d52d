/*
 * Empty FileProvider subclass that gives a separately named provider class to declare.
 */
package com.ixsavo.keeper.ad.provider;

import androidx.core.content.FileProvider;

public class GdtProvider extends FileProvider {
}
