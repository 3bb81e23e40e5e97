/*
 * Empty subclass that runs MainActivity unchanged under this package.
 */
package hk.selnonor.smcesps;

import hk.ralteto.schoolinkdev.MainActivity;

public class LaunchActivity
  extends MainActivity
{
}
