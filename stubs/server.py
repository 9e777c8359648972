#!/usr/bin/env python3
"""Stand-in for the vendor's server and its SMS gateway, which can't be had here.

Usage: python3 stubs/server.py PORT stubs/sample-data.json

It keeps the shops and orders of the JSON data file in memory and answers the UserService paths
the app calls (POST, JSON body) with the keys the app's models read. Pointed at by the system
property recide.base_url=http://127.0.0.1:PORT/ . It is also the SMS gateway: with the JVM's
http.proxyHost/http.proxyPort set to it, the app's POST to /api/sms_api.php lands here, and the
destination and message (with the OTP) are printed. GET terms.html, privacy.html and refund.html
serve the legal pages.
"""
import json
import sys
import threading
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LIVE = ("pending", "preparing", "processing")
MOVES = {"accept": "preparing", "reject": "reject", "taken": "processing",
         "complete": "complete", "cancel": "cancel"}
PAGES = {"/terms.html": "Terms & Conditions: orders are accepted or rejected by the shop.",
         "/privacy.html": "Privacy Policy: customer details are used only to deliver the order.",
         "/refund.html": "Refund Policy: a cancelled prepaid order is refunded to its payment method."}


class Store:
    def __init__(self, data):
        self.shops = data["shops"]
        self.orders = data["orders"]
        self.lock = threading.Lock()

    def shop_by(self, **keys):
        for shop in self.shops:
            if all(str(shop.get(k)) == str(v) for k, v in keys.items()):
                return shop
        return None

    def order(self, order_id, shop=None):
        for order in self.orders:
            if str(order["order_id"]) == str(order_id) and (shop is None or order["shop_id"] == shop["shop_id"]):
                return order
        return None


def false(message):
    return {"result": "false", "response_msg": message}


def merchant(shop):
    return {k: v for k, v in shop.items() if k not in ("password", "mobile")}


def logged_in(shop, message):
    if shop is None:
        return false("Invalid mobile number or password")
    return {"result": "true", "response_msg": message, "merchant": merchant(shop)}


def money(value):
    return str(round(value, 2))


def report(store, body):
    shop = store.shop_by(shop_code=body.get("deli_code"))
    if shop is None:
        return false("Unknown shop")
    try:
        start = date.fromisoformat(body["from_date"])
        end = date.fromisoformat(body["to_date"])
    except (KeyError, TypeError, ValueError):
        return false("from_date and to_date must be yyyy-MM-dd")
    orders = [o for o in store.orders if o["shop_id"] == shop["shop_id"]
              and start <= date.fromisoformat(o["odate"]) <= end]
    done = [o for o in orders if o["status"] == "complete"]
    cod = [o for o in done if o["p_method"].lower() == "pay on delivery"]
    upi = [o for o in done if o["p_method"].lower() == "upi"]
    total = lambda rows, key: sum(float(o.get(key) or 0) for o in rows)
    return {"result": "true", "response_msg": "Report", "order_data": {
        "total_order": str(len(orders)),
        "total_complete_order": str(len(done)),
        "total_reject_order": str(len([o for o in orders if o["status"] in ("reject", "cancel")])),
        "total_sale": money(total(done, "total")),
        "total_cod_order": str(len(cod)), "total_cod_amount": money(total(cod, "total")),
        "total_upi_order": str(len(upi)), "total_upi_amount": money(total(upi, "total")),
        "total_distance": money(total(done, "distance")),
        "total_earning": money(total(done, "earning"))}}


def move(store, body, allowed):
    shop = store.shop_by(shop_id=body.get("shop_id"), shop_code=body.get("shop_code"))
    if shop is None:
        return false("Unknown shop")
    order = store.order(body.get("order_id"), shop)
    if order is None:
        return false("Unknown order")
    status = body.get("status")
    if status not in allowed:
        return false("Unknown status " + str(status))
    order["status"] = MOVES[status]
    if status == "complete":
        order["d_date"], order["d_time"] = body.get("d_date"), body.get("d_time")
    if status == "cancel":
        order["comment"] = body.get("comment")
    return {"result": "true", "response_msg": "Order #%s is now %s" % (order["order_id"], order["status"])}


def orders_of(store, body, statuses):
    shop = store.shop_by(shop_id=body.get("shop_id"), shop_code=body.get("shop_code"))
    if shop is None:
        return false("Unknown shop")
    rows = [o for o in store.orders if o["shop_id"] == shop["shop_id"] and o["status"] in statuses]
    return {"result": "true", "response_msg": "%d orders" % len(rows), "order_data": rows}


def answer(store, path, body):
    if path == "/s/merchant_login.php":
        return logged_in(store.shop_by(mobile=body.get("mobile"), password=body.get("password")), "Login successful")
    if path == "/s/check_merchant.php":
        if store.shop_by(mobile=body.get("mobile")) is None:
            return false("This mobile number is not registered")
        return {"result": "true", "response_msg": "Registered shop"}
    if path == "/s/merchant_password_update.php":
        shop = store.shop_by(mobile=body.get("mobile"))
        if shop is None:
            return false("This mobile number is not registered")
        shop["password"] = body.get("password")
        return logged_in(shop, "Password updated")
    if path == "/s/get_pending_orders.php":
        return orders_of(store, body, LIVE)
    if path == "/s/get_complete_orders.php":
        return orders_of(store, body, ("complete",))
    if path == "/s/get_order_details.php":
        order = store.order(body.get("order_id"))
        if order is None:
            return false("Unknown order")
        return {"result": "true", "response_msg": "Order details", "com_order_data": [order]}
    if path == "/s/accept_new_order.php":
        return move(store, body, MOVES)
    if path == "/s/update_order_status.php":
        return move(store, body, ("cancel",))
    if path == "/s/get_assist_report.php":
        return report(store, body)
    return None


class Handler(BaseHTTPRequestHandler):
    store = None

    def send(self, code, text, kind="application/json"):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        page = PAGES.get(urlparse(self.path).path)
        if page is None:
            self.send(404, "Not found", "text/plain")
        else:
            self.send(200, "<html><body><p>%s</p></body></html>" % page, "text/html")

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        path = urlparse(self.path).path
        with self.store.lock:
            if path == "/api/sms_api.php":
                form = {k: v[0] for k, v in parse_qs(raw).items()}
                print("SMS to %s: %s" % (form.get("destination"), form.get("message")), flush=True)
                self.send(200, "Message sent", "text/plain")
                return
            try:
                body = json.loads(raw or "{}")
            except ValueError:
                self.send(400, json.dumps(false("Body is not JSON")))
                return
            reply = answer(self.store, path, body)
        if reply is None:
            self.send(404, json.dumps(false("Unknown path " + path)))
        else:
            self.send(200, json.dumps(reply))


def main():
    port, data_file = int(sys.argv[1]), sys.argv[2]
    with open(data_file, encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Stand-in server on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
