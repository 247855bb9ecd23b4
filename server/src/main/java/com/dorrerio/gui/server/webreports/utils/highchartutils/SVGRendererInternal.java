/*
 * Generates SVG markup by running chart scripts in a Rhino context taken from the shell's context
 * factory. The script files are read from the work path and compiled once per process into a
 * static list; each instance keeps its own scope, and every call executes all compiled scripts
 * into that scope before the subclass's callJavascript renders the chart. The resulting text is
 * cut down to the svg element.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.tools.shell.Main;

import pac1.Bean.Config;

public abstract class SVGRendererInternal<T> {

  /**
   * Shared by every instance and filled only by the first createScriptable call.
   */
  private static List<Script> scripts;
  protected Scriptable SCRIPTABLE;
  /**
   * Marks whether the shared scripts are compiled; checked and raised under the class lock so only
   * one thread compiles them.
   */
  static int count = 0;

  public String getSVG(final String generalOptions, final T chartOptions) throws IOException {
    Object svgObject = SVGRendererInternal.getContextFactory().call(new ContextAction() {

      @Override
      public Object run(Context cx) {
        return new Initiator(cx).init().execute();
      }

      class Initiator {
        String path = Config.getWorkPath();
        private final Context cx;

        Initiator(Context cx) {
          this.cx = cx;
        }

        Initiator init() {
          // Each instance creates its scope on its first call; compiling happens only if no
          // instance has done it yet.
          if (SCRIPTABLE == null) {
            SCRIPTABLE = cx.initStandardObjects();
            // The js files are compiled only once and shared by all instances
            synchronized (SVGRendererInternal.class) {
              if(count == 0) {
                createScriptable();
                count++;
              }
            }
          }
          // Runs on every call, even when the scope already exists.
          initContext();
          return this;
        }

        Object execute() {
          return callJavascript(generalOptions, chartOptions);
        }

        void createScriptable() {
          cx.setLanguageVersion(Context.VERSION_1_6);
          SCRIPTABLE = cx.initStandardObjects();
          // The first script is compiled in interpreted mode (level -1) and the rest at level 9;
          // the list keeps this order, and initContext executes them in the same order.
          cx.setOptimizationLevel(-1);
          attachJs(path + "/webapps/netstorm/analyze/reports/js/env.rhino-1.2.js");
          cx.setOptimizationLevel(9);
          attachJs(path + "/webapps/netstorm/analyze/reports/js/jquery-1.4.3.min.js");
          attachJs(path + "/webapps/netstorm/analyze/reports/js/highcharts-2.1.2.src.js");
          attachJs(path + "/webapps/netstorm/analyze/reports/js/exporting-2.1.2.src.js");
          attachJs(path + "/webapps/netstorm/analyze/reports/js/svg-renderer-highcharts-2.1.2.js");
          attachJs(path + "/webapps/netstorm/analyze/reports/js/add-BBox.js");
          attachJs(path + "/webapps/netstorm/analyze/reports/js/formatWrapper.js");
        }

        private void attachJs(String jsFileUrl) {
          FileInputStream is = null;
          InputStreamReader reader = null;
          try {
            is = new FileInputStream(jsFileUrl);
            if (is == null) {
              throw new RuntimeException("cannot find js file : " + jsFileUrl);
            } else {
              reader = new InputStreamReader(is);
              if (scripts == null) {
                scripts = new ArrayList<Script>();
              }
              // Compiled against this instance's scope but kept in the static list. A missing file
              // raises an IOException, rethrown unchecked with the path.
              scripts.add(cx.compileReader(SCRIPTABLE, reader, jsFileUrl, 1, null));
            }
          } catch (IOException e) {
            throw new RuntimeException("cannot load js file : " + jsFileUrl, e);
          } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(reader);
          }
        }

        void initContext() {
          cx.setLanguageVersion(Context.VERSION_1_6);
          cx.setOptimizationLevel(-1);
          for (Iterator iterator = scripts.iterator(); iterator.hasNext();) {
            Script script = (Script) iterator.next();
            script.exec(cx, SCRIPTABLE);
          }
        }
      }
    });
    if (svgObject == null) {
      throw new NullPointerException("problem during svg generation");
    }
    String svgString = svgObject.toString();
    // Keeps text from the first <svg up to, not including, the first </div>; e.g.
    // <div><svg>..</svg></div> gives <svg>..</svg>. If either marker is absent, substring throws.
    return svgString.substring(svgString.indexOf("<svg"), svgString.indexOf("</div>"));
  }

  private static ContextFactory getContextFactory() {
    // Uses the context factory held statically by Rhino's shell.
    return Main.shellContextFactory;
  }

  /**
   * Calls the rendering function of the javascript engine.
   */
  protected abstract Object callJavascript(String generalOptions, T chartOptions);
}
