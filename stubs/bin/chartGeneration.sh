#!/bin/bash
# Stand-in for chartGeneration.sh, the older outside script that renders report charts (a headless
# browser with a charting library drawing each chart's options file as a PNG), run when the setting
# phantomVerionType is V1. Usage: chartGeneration.sh <json source> <image destination>. Like
# chartGenerationV2.sh, which it runs without a width (so each chart's own width is taken), it is a
# plain stand-in of the renderer writing blank (white) placeholders <image destination>/<name>.png
# for each <name>.json, prints nothing on success and "ERROR: <reason>" (exit 1) on failure. The
# server's CmdExec finds it as <work path>/bin/chartGeneration.sh.

exec "$(dirname "$0")/chartGenerationV2.sh" "$1" "$2" ""
