/*
 * A TypeToken subclass that captures IpServiceBean's type for JSON parsing.
 */
package com.lorvirel.common.location

import com.google.gson.reflect.TypeToken

class IpServiceBeanType : TypeToken<IpServiceBean>() {


}
