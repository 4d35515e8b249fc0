/*
 * Maps each of fourteen group names to the IRouteGroup class that fills in that group's routes.
 * Classes are stored rather than instances, so a group's own loadInto runs only when something
 * instantiates that class. Each name here equals the group string and path prefix used inside the
 * matching group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Names and classes must stay in step. A route under a new path prefix needs both a new group
    // class and a line here, otherwise no group class is registered for that name.
    routes.put("game", ARouter$$Group$$game.class);
    routes.put("imp", ARouter$$Group$$imp.class);
    routes.put("improveuser", ARouter$$Group$$improveuser.class);
    routes.put("lesson", ARouter$$Group$$lesson.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("play", ARouter$$Group$$play.class);
    routes.put("screen", ARouter$$Group$$screen.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("sport", ARouter$$Group$$sport.class);
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("train", ARouter$$Group$$train.class);
    routes.put("webview", ARouter$$Group$$webview.class);
  }
}
